/*
 * Looks up its parent as TreasureBoxListener on attach. reload drives both views: the open button
 * is enabled only at zero seconds, and the countdown is shown and runs only while seconds remain.
 * Each resume asks the server for the state with reload(-1), and the open task passes the seconds
 * the server returned after opening.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.api.JifenTreasureBoxApi;
import cn.callalin.android.jifen.lib.taskcenter.callback.TreasureBoxListener;
import cn.callalin.android.jifen.lib.taskcenter.mvp.model.OpenTreasureBoxModel;
import cn.callalin.android.jifen.lib.taskcenter.mvp.view.AnticlockwiseChronometer;

/**
 * The treasure box: it can be opened when its countdown is over, and opening it starts the next.
 */
public class TreasureBoxFragment extends CallalinFragment {
    private TreasureBoxListener presenter;
    AnticlockwiseChronometer chronometer;
    TextView openButton;

    /**
     * Exposes the parent listener to code outside the class.
     */
    static TreasureBoxListener access$getPresenter(TreasureBoxFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must implement TreasureBoxListener, or this cast fails on attach.
        presenter = (TreasureBoxListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jifen__task_treasure_box, container, false);
        chronometer = view.findViewById(R.id.jifen_box_countdown);
        openButton = view.findViewById(R.id.jifen_box_open);
        chronometer.setOnTimeCompleteListener(new RefreshOnCompleteListener(this));
        openButton.setOnClickListener(new OpenTreasureBoxClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload(-1L);
    }

    /**
     * Shows the box with remainSeconds to wait; -1 asks the server first.
     */
    void reload(long remainSeconds) {
        // A negative value means unknown. The server's value is fetched and fed back into reload,
        // which then takes the branch below.
        if (remainSeconds < 0) {
            ApiExecutor.execute(new ContextApiCallback<TreasureBoxFragment, OpenTreasureBoxModel>(this) {
                @Override
                public OpenTreasureBoxModel request() throws Exception {
                    return new JifenTreasureBoxApi().getTreasureBox();
                }

                @Override
                public void onApiSuccess(OpenTreasureBoxModel box) {
                    reload(box.getRemainSeconds());
                }
            });
            return;
        }
        // With 30 seconds left, the button is disabled and the countdown is shown and started at
        // 30. With 0, the button is enabled and the countdown is hidden and stopped.
        openButton.setEnabled(remainSeconds == 0);
        chronometer.setVisibility(remainSeconds > 0 ? View.VISIBLE : View.GONE);
        if (remainSeconds > 0) {
            chronometer.startCountdown(remainSeconds);
        } else {
            chronometer.stop();
        }
    }
}
