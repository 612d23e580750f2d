/*
 * Serializable update answer for one label id: whether an update exists, whether it is forced, the
 * newest release and a list of patches. The boolean getters use the is-prefix, so bean-style tools
 * see properties named update and forceUpdate.
 */
package cn.selnotia.app.android.main.model;

import java.io.Serializable;
import java.util.List;

public class TikuUpdateInfo implements Serializable {
    public long labelId;
    public TikuReleaseInfo newestRelease;
    public boolean update;
    public boolean forceUpdate;
    /**
     * Null until set, and may be empty; nothing here links these patches to newestRelease.
     */
    public List<TikuPatchInfo> patchs;

    public long getLabelId() {
        return labelId;
    }

    public TikuReleaseInfo getNewestRelease() {
        return newestRelease;
    }

    public List<TikuPatchInfo> getPatchs() {
        return patchs;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setNewestRelease(TikuReleaseInfo newestRelease) {
        this.newestRelease = newestRelease;
    }

    public void setPatchs(List<TikuPatchInfo> patchs) {
        this.patchs = patchs;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
