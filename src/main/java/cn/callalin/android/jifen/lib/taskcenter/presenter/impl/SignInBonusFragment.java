/*
 * On each resume, fetches the bonus list in the background, lets BonusContainerController redraw
 * the row, and points the single receive button at the first bonus with status 1. signIn receives
 * a bonus, shows the result dialog, tells the parent fragment and loads the list again. The parent
 * must implement TreasureBoxListener, or the cast in signIn throws ClassCastException. holder and
 * controller are created together in onCreateView and must exist before load's callback runs.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.dialog.SignInResultDialog;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInApi;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.taskcenter.callback.TreasureBoxListener;

import java.util.List;

/**
 * The serial sign-in bonuses, with one button for the first that can be received.
 */
public class SignInBonusFragment extends CallalinFragment {
    private Holder holder;
    private BonusContainerController controller;

    static Holder getHolder(SignInBonusFragment fragment) {
        return fragment.holder;
    }

    /**
     * Receives the bonus for serialDays days in a row.
     */
    static void signIn(final SignInBonusFragment fragment, final int serialDays) {
        ApiExecutor.execute(new ContextApiCallback<SignInBonusFragment, SignInData>(fragment) {
            @Override
            public SignInData request() throws Exception {
                return new SignInApi().receiveBonus(serialDays);
            }

            @Override
            public void onApiSuccess(SignInData data) {
                new SignInResultDialog(fragment.getActivity(), data, false).show();
                ((TreasureBoxListener) fragment.getParentFragment()).onBonusReceived();
                // Reloading refreshes both the received marks in the row and which bonus the
                // button targets.
                fragment.load();
            }

            @Override
            public void onApiFailure(Exception e) {
                ToastUtils.showToast(R.string.jifen__receive_bonus_failed);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jifen__task_sign_in_bonus, container, false);
        // The controller shares this holder, so both are rebuilt together with each new view.
        holder = new Holder(view);
        controller = new BonusContainerController(holder);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    void load() {
        ApiExecutor.execute(new ContextApiCallback<SignInBonusFragment, List<SignInData>>(this) {
            @Override
            public List<SignInData> request() throws Exception {
                return new SignInApi().getSignInBonus();
            }

            @Override
            public void onApiSuccess(List<SignInData> bonusList) {
                // The row and the button are set from the same list in one callback.
                controller.bind(bonusList);
                SignInData receivable = null;
                // Only the first receivable bonus in server order is offered. For example,
                // statuses [3, 1, 1] make the button target the second item.
                for (SignInData bonus : bonusList) {
                    if (bonus.getStatus() == 1) {
                        receivable = bonus;
                        break;
                    }
                }
                // When no bonus is receivable, the button is disabled and its listener removed.
                // This drops a listener that points at a bonus that is no longer receivable.
                holder.getBonus().setEnabled(receivable != null);
                holder.getBonus().setOnClickListener(receivable == null ? null : new BonusClickListener(SignInBonusFragment.this, receivable));
            }
        });
    }

    static class Holder {
        private final TextView bonus;
        private final LinearLayout bonusContainer;

        Holder(View view) {
            bonus = view.findViewById(R.id.jifen_bonus_receive);
            bonusContainer = view.findViewById(R.id.jifen_bonus_container);
        }

        TextView getBonus() {
            return bonus;
        }

        LinearLayout getBonusContainer() {
            return bonusContainer;
        }
    }
}
