/*
 * Wraps an inflated share-exercise-result layout, exposing its ConstraintLayout root and twelve
 * child views as final fields. The inflate overloads inflate
 * R.layout.selnotia__share_exercise_result, attach it to a parent if asked, and delegate to bind.
 * bind looks up each child by id and builds the instance only when all are present. The object
 * keeps no further state beyond these references.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds direct references to the views of the selnotia__share_exercise_result layout. All fields are
 * final, set once, and guaranteed non-null only when the instance comes from bind or inflate.
 */
public final class SelnotiaShareExerciseResultBinding implements ViewBinding {

    /**
     * Same reference as the view given to bind, cast to ConstraintLayout, and the value getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView exerciseTime;

    @NonNull
    public final TextView exerciseType;

    @NonNull
    public final ImageView ivWord;

    @NonNull
    public final ImageView scoreFinished;

    @NonNull
    public final TextView tvAllScore;

    @NonNull
    public final TextView tvAnswerCount;

    @NonNull
    public final TextView tvAnswerTime;

    @NonNull
    public final TextView tvAverageTime;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvRightPercent;

    /**
     * The user_avatar view must be a CircleImageView or subclass, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView userAvatar;

    @NonNull
    public final TextView userName;

    /**
     * Assigns the thirteen arguments without checking them, so a direct caller, unlike bind, can
     * pass null despite the annotations.
     */
    public SelnotiaShareExerciseResultBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView exercisetime,
            @NonNull TextView exercisetype,
            @NonNull ImageView ivword,
            @NonNull ImageView scorefinished,
            @NonNull TextView tvallscore,
            @NonNull TextView tvanswercount,
            @NonNull TextView tvanswertime,
            @NonNull TextView tvaveragetime,
            @NonNull TextView tvpercent,
            @NonNull TextView tvrightpercent,
            @NonNull CircleImageView useravatar,
            @NonNull TextView username) {
        rootView = root;
        exerciseTime = exercisetime;
        exerciseType = exercisetype;
        ivWord = ivword;
        scoreFinished = scorefinished;
        tvAllScore = tvallscore;
        tvAnswerCount = tvanswercount;
        tvAnswerTime = tvanswertime;
        tvAverageTime = tvaveragetime;
        tvPercent = tvpercent;
        tvRightPercent = tvrightpercent;
        userAvatar = useravatar;
        userName = username;
    }

    /**
     * Looks up the twelve ids in a fixed order, exercise_time first and user_name last, nesting
     * each lookup under the previous success. The search stops at the first null result and
     * reports only that name. A view found with the wrong class throws ClassCastException instead.
     */
    @NonNull
    public static SelnotiaShareExerciseResultBinding bind(@NonNull View rootView) {
        // Set once on whichever branch fails, then read by the single throw below.
        String missingId;
        TextView exerciseTime = (TextView) rootView.findViewById(R.id.exercise_time);
        if (exerciseTime != null) {
            TextView exerciseType = (TextView) rootView.findViewById(R.id.exercise_type);
            if (exerciseType != null) {
                ImageView ivWord = (ImageView) rootView.findViewById(R.id.iv_word);
                if (ivWord != null) {
                    ImageView scoreFinished = (ImageView) rootView.findViewById(R.id.score_finished);
                    if (scoreFinished != null) {
                        TextView tvAllScore = (TextView) rootView.findViewById(R.id.tv_all_score);
                        if (tvAllScore != null) {
                            TextView tvAnswerCount = (TextView) rootView.findViewById(R.id.tv_answer_count);
                            if (tvAnswerCount != null) {
                                TextView tvAnswerTime = (TextView) rootView.findViewById(R.id.tv_answer_time);
                                if (tvAnswerTime != null) {
                                    TextView tvAverageTime = (TextView) rootView.findViewById(R.id.tv_average_time);
                                    if (tvAverageTime != null) {
                                        TextView tvPercent = (TextView) rootView.findViewById(R.id.tv_percent);
                                        if (tvPercent != null) {
                                            TextView tvRightPercent = (TextView) rootView.findViewById(R.id.tv_right_percent);
                                            if (tvRightPercent != null) {
                                                CircleImageView userAvatar = (CircleImageView) rootView.findViewById(R.id.user_avatar);
                                                if (userAvatar != null) {
                                                    TextView userName = (TextView) rootView.findViewById(R.id.user_name);
                                                    if (userName != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // every child was found, so a wrong root type fails
                                                        // here rather than earlier.
                                                        return new SelnotiaShareExerciseResultBinding
                                                                ((ConstraintLayout) rootView, exerciseTime, exerciseType, ivWord, scoreFinished, tvAllScore, tvAnswerCount, tvAnswerTime, tvAverageTime, tvPercent, tvRightPercent, userAvatar, userName);
                                                    } else {
                                                        missingId = "userName";
                                                    }
                                                } else {
                                                    missingId = "userAvatar";
                                                }
                                            } else {
                                                missingId = "tvRightPercent";
                                            }
                                        } else {
                                            missingId = "tvPercent";
                                        }
                                    } else {
                                        missingId = "tvAverageTime";
                                    }
                                } else {
                                    missingId = "tvAnswerTime";
                                }
                            } else {
                                missingId = "tvAnswerCount";
                            }
                        } else {
                            missingId = "tvAllScore";
                        }
                    } else {
                        missingId = "scoreFinished";
                    }
                } else {
                    missingId = "ivWord";
                }
            } else {
                missingId = "exerciseType";
            }
        } else {
            missingId = "exerciseTime";
        }
        // Example: if the eight ids before tv_percent exist but tv_percent does not, the message
        // is "Missing required view with ID: tvPercent", using the field name rather than the
        // layout id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelnotiaShareExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places getRoot into a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaShareExerciseResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Handing parent to the inflater with false gives the root LayoutParams suited to that
        // parent without returning the parent in place of the inflated view.
        View view = inflater.inflate(R.layout.selnotia__share_exercise_result, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent; with null, addView throws NullPointerException.
            parent.addView(view);
        }
        // Called after any attachment, so a failed lookup leaves the view inside parent with no
        // binding returned.
        return bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the stored root with the narrower ConstraintLayout type allowed by ViewBinding.
        return rootView;
    }
}
