/*
 * Lets the user pick an education phase and one of its subjects; each phase's data carries its own
 * subjects. loadData fetches the phases on a TaskExecutor thread, and onLoaded then restores the
 * saved LocalSubjectInfo choice or falls back to the first phase. Both adapters read the shared
 * courseList, selectEduPosition and selectedSubNodeMap, so a change to any of them needs a
 * notifyDataSetChanged. The static helpers take the activity as a parameter, giving code that
 * holds it access to this state. Submit hands the save to SelectSubjectSaveTask on TaskExecutor
 * and is enabled only while a phase is selected.
 */
package cn.callalin.android.edu.core.subject_select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.android.edu.core.mine.api.MineApi;
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData;
import cn.callalin.android.edu.core.mine.data.LocalCourseInfo;
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo;
import cn.callalin.android.edu.core.mine.data.SubNodeJsonData;
import cn.callalin.android.edu.core.util.TaskExecutor;
import cn.callalin.android.edu.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Education phase on the left, its subjects on the right; the save sets RESULT_OK with
 * __KEY_RESULT__ for the caller. Extra "flag" goes with the save.
 */
public class SelectSubjectActivity extends CallalinActivity {
    /**
     * Key of the int extra: createIntent writes it and onCreate reads it, defaulting to 0.
     */
    public static final String EXTRA_FLAG = "flag";

    /**
     * Phases from the last successful load, in order. Its positions are the keys of
     * selectEduPosition and selectedSubNodeMap, and it stays empty until onLoaded replaces it.
     */
    public List<EducationPhaseJsonData> courseList = new ArrayList<>();
    /**
     * Position in courseList of the shown phase, or -1 for none. onLoaded sets the saved phase, or
     * 0 when the list is not empty.
     */
    public int selectEduPosition = -1;
    /**
     * Maps a phase position to the position of its chosen subject, so each phase keeps its own
     * choice. A phase without an entry shows no subject as selected.
     */
    public final Map<Integer, Integer> selectedSubNodeMap = new HashMap<>();
    public int flag;
    /**
     * True once the saved phase is found in the loaded list. Others read and change it through
     * isEducationConfirmed and setEducationConfirmed.
     */
    private boolean educationConfirmed;
    /**
     * Fixed in onCreate: true when no subject had been saved before this screen opened.
     */
    private boolean noSubjectSelected;
    private StateLayout stateLayout;
    private RecyclerView subjectList;
    private TextView submit;
    private SubjectAdapter phaseAdapter;
    private SelectedPositionMap subjectAdapter;

    public static Intent createIntent(Context context, int flag) {
        return new Intent(context, SelectSubjectActivity.class).putExtra(EXTRA_FLAG, flag);
    }

    @Override
    public String getStatName() {
        return "选择科目";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
        // Read before any save, so a first choice can be told apart from a later change.
        noSubjectSelected = LocalSubjectInfo.read() == null;
        setContentView(R.layout.edu__activity_select_subject);
        findViewById(R.id.backIv).setOnClickListener(new SubjectCloseListener(this));
        stateLayout = findViewById(R.id.stateLayout);
        // The same layout is inflated twice because one view can have only one parent.
        stateLayout.setErrorView(LayoutInflater.from(this).inflate(R.layout.edu__common_error_layout, null, false));
        stateLayout.setNetErrorView(LayoutInflater.from(this).inflate(R.layout.edu__common_error_layout, null, false));
        stateLayout.setOnRefreshListener(new SubjectRefreshListener(this));
        RecyclerView phases = findViewById(R.id.rcv);
        phases.setLayoutManager(new LinearLayoutManager(this));
        phases.setAdapter(phaseAdapter = new SubjectAdapter());
        subjectList = findViewById(R.id.rcvSubject);
        subjectList.setLayoutManager(new LinearLayoutManager(this));
        subjectList.setAdapter(subjectAdapter = new SelectedPositionMap());
        submit = findViewById(R.id.tv_submit);
        // The save runs on a TaskExecutor thread, not on the thread that handles the click.
        submit.setOnClickListener(v -> TaskExecutor.getInstance().submit(new SelectSubjectSaveTask<>(this)));
        // Called after the views are found, because loadData uses stateLayout.
        loadData(this);
    }

    static void loadData(SelectSubjectActivity activity) {
        // When offline, show the network error and start no request.
        if (!NetworkUtils.isNetworkConnected()) {
            activity.stateLayout.showNetError();
            return;
        }
        activity.stateLayout.showLoading();
        TaskExecutor.getInstance().submit(() -> {
            try {
                // Any exception here, including a parse failure, ends in showError. It is caught
                // inside the task, so TaskExecutor neither logs nor rethrows it.
                List<EducationPhaseJsonData> list = new MineApi().getEducationPhaseList();
                ToastUtils.post(() -> activity.onLoaded(list));
            } catch (Exception e) {
                ToastUtils.post(activity.stateLayout::showError);
            }
            return null;
        });
    }

    /** The saved subject's phase starts selected and confirmed. */
    private void onLoaded(List<EducationPhaseJsonData> list) {
        courseList = list;
        LocalSubjectInfo saved = LocalSubjectInfo.read();
        // The loop is skipped when nothing is saved. With a saved education id 5 and phase ids 3,
        // 5, 7, position 1 becomes selected and confirmed.
        for (int i = 0; saved != null && i < list.size(); i++) {
            if (list.get(i).getId() != null && list.get(i).getId() == saved.getEducationId()) {
                selectEduPosition = i;
                educationConfirmed = true;
                List<SubNodeJsonData> subjects = list.get(i).getSubjectList();
                for (int j = 0; subjects != null && j < subjects.size(); j++) {
                    // The saved subject id is a string, so phase subject ids are compared in
                    // string form: a saved "12" matches subject id 12, and its position goes into
                    // the map under phase i.
                    if (String.valueOf(subjects.get(j).getId()).equals(saved.getSubjectId())) {
                        selectedSubNodeMap.put(i, j);
                    }
                }
            }
        }
        // If nothing was saved or the saved phase is gone, the first phase is shown but not
        // confirmed; an empty list keeps -1.
        if (selectEduPosition < 0 && !list.isEmpty()) {
            selectEduPosition = 0;
        }
        stateLayout.showContent();
        phaseAdapter.notifyDataSetChanged();
        // With no phase, subjects is null and the subject list is hidden.
        List<SubNodeJsonData> subjects = selectEduPosition < 0 ? null : courseList.get(selectEduPosition).getSubjectList();
        setSubjectListVisible(this, !isSubjectListEmpty(this, subjects));
        showSubjectList(this);
    }

    static boolean isEducationConfirmed(SelectSubjectActivity activity) {
        return activity.educationConfirmed;
    }

    static void setEducationConfirmed(SelectSubjectActivity activity, boolean confirmed) {
        activity.educationConfirmed = confirmed;
    }

    static void setSelectEduPosition(SelectSubjectActivity activity, int position) {
        activity.selectEduPosition = position;
    }

    static boolean isSubjectListEmpty(SelectSubjectActivity activity, List<SubNodeJsonData> list) {
        return list == null || list.isEmpty();
    }

    static void setSubjectListVisible(SelectSubjectActivity activity, boolean visible) {
        activity.subjectList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static void showSubjectList(SelectSubjectActivity activity) {
        activity.subjectAdapter.notifyDataSetChanged();
        updateBottomBar(activity);
    }

    /** Saving needs a phase; its default subject stands in until one is tapped. */
    static void updateBottomBar(SelectSubjectActivity activity) {
        // Since -1 means no phase, submit is disabled only before a load or after an empty one.
        activity.submit.setEnabled(activity.selectEduPosition >= 0);
    }

    static boolean shouldLaunchMain(SelectSubjectActivity activity) {
        return activity.noSubjectSelected;
    }

    /**
     * Stores a new LocalSubjectInfo whose courses are one LocalCourseInfo per sub node of subNode,
     * in order; a null subNode or sub node list saves no courses. The subject id is stored as a
     * string, the form onLoaded compares with.
     */
    static void applySelection(SelectSubjectActivity activity, SubNodeJsonData subNode, long educationId, String educationName, int subjectId, String subjectName) {
        List<LocalCourseInfo> courses = new ArrayList<>();
        if (subNode != null && subNode.getSubNodeList() != null) {
            for (SubNodeJsonData data : subNode.getSubNodeList()) {
                courses.add(new LocalCourseInfo(data.getId(), data.getName()));
            }
        }
        new LocalSubjectInfo("", educationId, educationName, String.valueOf(subjectId), subjectName, courses).save();
    }

    /**
     * A bare holder; the bind methods find the views inside itemView.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    /** The education phases. */
    final class SubjectAdapter extends RecyclerView.Adapter<Holder> {
        final SelectSubjectActivity activity = SelectSubjectActivity.this;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edu__select_direction_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.name);
            name.setText(courseList.get(position).getName());
            // Only the row at selectEduPosition is marked; -1 marks none.
            name.setSelected(position == selectEduPosition);
            // A new listener on each bind carries the current position.
            holder.itemView.setOnClickListener(new SubjectClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Follows courseList, which onLoaded swaps before calling notifyDataSetChanged.
            return courseList.size();
        }
    }

    /** The subjects of the selected phase; the tapped one is kept by phase position. */
    final class SelectedPositionMap extends RecyclerView.Adapter<Holder> {
        final SelectSubjectActivity activity = SelectSubjectActivity.this;

        /**
         * Returns the selected phase's subjects, or an empty list when no phase is selected, the
         * position is outside courseList, or the phase has no subjects. It never returns null, so
         * count and bind need no check.
         */
        private List<SubNodeJsonData> subjects() {
            List<SubNodeJsonData> list = selectEduPosition < 0 || selectEduPosition >= courseList.size() ? null : courseList.get(selectEduPosition).getSubjectList();
            return list == null ? new ArrayList<>() : list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.js__select_subject_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The selection is looked up for the current phase, so switching phases shows that
            // phase's own choice.
            Integer selected = selectedSubNodeMap.get(selectEduPosition);
            ((TextView) holder.itemView).setText(subjects().get(position).getName());
            // null means this phase has no chosen subject; otherwise the Integer is unboxed and
            // compared with the row.
            holder.itemView.setSelected(selected != null && selected == position);
            holder.itemView.setOnClickListener(new SubjectSelectListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Recomputed on each call, so it follows selectEduPosition without extra state.
            return subjects().size();
        }
    }
}
