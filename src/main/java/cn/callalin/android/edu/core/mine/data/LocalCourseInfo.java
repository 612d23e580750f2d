/*
 * A plain bean for one course, with an empty constructor and setters so fastjson can fill it when
 * the chosen subject is read back.
 */
package cn.callalin.android.edu.core.mine.data;

/** A course of the chosen subject. */
public class LocalCourseInfo {
    /**
     * The id is boxed, so a course can lack one.
     */
    private Integer id;
    private String name;

    public LocalCourseInfo() {
    }

    public LocalCourseInfo(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
