/*
 * Builds the sign-in page. onCreateView inflates the layout, keeps its sub-views in package fields
 * and creates the presenters that write into them; onViewCreated then starts the first load
 * through SignInPresenter. reload is the one refresh path: receiving a bonus, a successful late
 * sign-in and delayed reloads all go through it. loadSerialSignIn and loadSignInBonus start the
 * later requests with callbacks bound to this fragment.
 */
package cn.callalin.android.jifen.lib.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInApi;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInEntry;
import cn.callalin.android.jifen.lib.signin.mvp.view.SerialSignInView;
import cn.callalin.android.jifen.lib.signin.mvp.view.SpecialBonusView;
import cn.callalin.android.jifen.lib.signin.presenter.SpecialBonusPresenter;

/**
 * The sign-in page: coins and today's sign-in (signed in on opening), the days around today with
 * late sign-in, the serial bonuses and the reminder switch.
 */
public class SignInFragment extends CallalinFragment implements SignInListener {
    final SignInApi signInApi = new SignInApi();
    /**
     * SerialSignInPresenter.bind sets both entries from the rules; they stay null until the rules
     * have loaded.
     */
    SignInEntry coinShopEntry;
    SignInEntry earnCoinEntry;
    View mySignInInfoView;
    TextView serialDaysView;
    MySignInInfoPresenter mySignInInfoPresenter;
    SerialSignInView serialSignInView;
    SerialSignInPresenter serialSignInPresenter;
    SpecialBonusView signInBonusView;
    SpecialBonusPresenter signInBonusPresenter;
    private SignInPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jifen__fragment_sign_in, container, false);
        mySignInInfoView = view.findViewById(R.id.jifen_my_sign_in_info);
        serialDaysView = view.findViewById(R.id.jifen_serial_days);
        serialSignInView = view.findViewById(R.id.jifen_serial_sign_in);
        signInBonusView = view.findViewById(R.id.jifen_sign_in_bonus);
        mySignInInfoPresenter = new MySignInInfoPresenter(this);
        // This presenter is created only after the views are found, because its constructor reads
        // the reminder switch and may set the alarm straight away.
        serialSignInPresenter = new SerialSignInPresenter(serialSignInView, this);
        signInBonusPresenter = new SpecialBonusPresenter(signInBonusView, this);
        presenter = new SignInPresenter(this);
        view.findViewById(R.id.jifen_coin_shop).setOnClickListener(new CoinShopClickListener(this));
        view.findViewById(R.id.jifen_earn_coin).setOnClickListener(new EarnCoinClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
    }

    void reload() {
        // The load is skipped when the fragment is no longer attached, for example when a
        // reloadDelayed callback fires after the user has left the page.
        if (isAdded()) {
            presenter.load();
        }
    }

    void reloadDelayed(long delay) {
        // Posts reload to run after delay; it still passes through the isAdded check.
        ToastUtils.postDelayed(this::reload, delay);
    }

    void loadSerialSignIn() {
        ApiExecutor.execute(new SerialSignInCallback(this, getActivity()));
    }

    void loadSignInBonus() {
        ApiExecutor.execute(new SignInBonusCallback(this, getActivity()));
    }

    @Override
    public void onBonusReceived() {
        reload();
    }

    @Override
    public void onRedoSignInSucceeded() {
        reload();
    }
}
