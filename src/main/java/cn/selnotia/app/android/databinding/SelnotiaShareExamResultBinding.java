/*
 * Wraps an inflated share-exam-result layout in an object that exposes its ConstraintLayout root
 * and seventeen child views as final fields. Callers get an instance through either inflate
 * overload. Both inflate R.layout.selnotia__share_exam_result, add it to a parent if asked, and
 * pass the view to bind. bind finds every child by resource id and only then calls the
 * constructor. Once built, the object holds no other state, and code reaches the views only
 * through these fields and getRoot.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds direct references to the views of the selnotia__share_exam_result layout so callers need no
 * repeated lookups. Every field is final and set once by the constructor. Instances are meant to
 * come from bind or inflate, which check each view for null first.
 */
public final class SelnotiaShareExamResultBinding implements ViewBinding {

    /**
     * The view that bind received, cast to ConstraintLayout; getRoot returns this same reference,
     * so the two can be used interchangeably.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView exerciseTime;

    @NonNull
    public final TextView exerciseType;

    @NonNull
    public final ConstraintLayout flScore;

    @NonNull
    public final ImageView ivWord;

    @NonNull
    public final LinearLayout llRightPercent;

    @NonNull
    public final ImageView scoreFinished;

    @NonNull
    public final TextView tvAllScore;

    @NonNull
    public final TextView tvCastTime;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCountTitle;

    @NonNull
    public final TextView tvDifficult;

    @NonNull
    public final TextView tvExamCount;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvRightPercent;

    @NonNull
    public final TextView tvScore;

    /**
     * Typed as CircleImageView, so the view with id user_avatar must be that class or a subclass,
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView userAvatar;

    @NonNull
    public final TextView userName;

    public SelnotiaShareExamResultBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView exercisetime,
            @NonNull TextView exercisetype,
            @NonNull ConstraintLayout flscore,
            @NonNull ImageView ivword,
            @NonNull LinearLayout llrightpercent,
            @NonNull ImageView scorefinished,
            @NonNull TextView tvallscore,
            @NonNull TextView tvcasttime,
            @NonNull TextView tvcount,
            @NonNull TextView tvcounttitle,
            @NonNull TextView tvdifficult,
            @NonNull TextView tvexamcount,
            @NonNull TextView tvrank,
            @NonNull TextView tvrightpercent,
            @NonNull TextView tvscore,
            @NonNull CircleImageView useravatar,
            @NonNull TextView username) {
        rootView = root;
        exerciseTime = exercisetime;
        exerciseType = exercisetype;
        flScore = flscore;
        ivWord = ivword;
        llRightPercent = llrightpercent;
        scoreFinished = scorefinished;
        tvAllScore = tvallscore;
        tvCastTime = tvcasttime;
        tvCount = tvcount;
        tvCountTitle = tvcounttitle;
        tvDifficult = tvdifficult;
        tvExamCount = tvexamcount;
        tvRank = tvrank;
        tvRightPercent = tvrightpercent;
        tvScore = tvscore;
        userAvatar = useravatar;
        userName = username;
    }

    /**
     * Resolves the seventeen children of rootView by id in a fixed order, from exercise_time down
     * to user_name, with each lookup nested inside the success branch of the one before. The first
     * null result stops the search, so later ids are never queried and only that one name is
     * reported. Each result is cast to the field's type, so a view of the wrong class fails with
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static SelnotiaShareExamResultBinding bind(@NonNull View rootView) {
        // Assigned on exactly one failure branch before control falls through to the throw, which
        // satisfies definite assignment without an initial value.
        String missingId;
        TextView exerciseTime = (TextView) rootView.findViewById(R.id.exercise_time);
        if (exerciseTime != null) {
            TextView exerciseType = (TextView) rootView.findViewById(R.id.exercise_type);
            if (exerciseType != null) {
                ConstraintLayout flScore = (ConstraintLayout) rootView.findViewById(R.id.fl_score);
                if (flScore != null) {
                    ImageView ivWord = (ImageView) rootView.findViewById(R.id.iv_word);
                    if (ivWord != null) {
                        LinearLayout llRightPercent = (LinearLayout) rootView.findViewById(R.id.ll_right_percent);
                        if (llRightPercent != null) {
                            ImageView scoreFinished = (ImageView) rootView.findViewById(R.id.score_finished);
                            if (scoreFinished != null) {
                                TextView tvAllScore = (TextView) rootView.findViewById(R.id.tv_all_score);
                                if (tvAllScore != null) {
                                    TextView tvCastTime = (TextView) rootView.findViewById(R.id.tv_cast_time);
                                    if (tvCastTime != null) {
                                        TextView tvCount = (TextView) rootView.findViewById(R.id.tv_count);
                                        if (tvCount != null) {
                                            TextView tvCountTitle = (TextView) rootView.findViewById(R.id.tv_count_title);
                                            if (tvCountTitle != null) {
                                                TextView tvDifficult = (TextView) rootView.findViewById(R.id.tv_difficult);
                                                if (tvDifficult != null) {
                                                    TextView tvExamCount = (TextView) rootView.findViewById(R.id.tv_exam_count);
                                                    if (tvExamCount != null) {
                                                        TextView tvRank = (TextView) rootView.findViewById(R.id.tv_rank);
                                                        if (tvRank != null) {
                                                            TextView tvRightPercent = (TextView) rootView.findViewById(R.id.tv_right_percent);
                                                            if (tvRightPercent != null) {
                                                                TextView tvScore = (TextView) rootView.findViewById(R.id.tv_score);
                                                                if (tvScore != null) {
                                                                    CircleImageView userAvatar = (CircleImageView) rootView.findViewById(R.id.user_avatar);
                                                                    if (userAvatar != null) {
                                                                        TextView userName = (TextView) rootView.findViewById(R.id.user_name);
                                                                        if (userName != null) {
                                                                            // Reached only when all seventeen lookups succeeded.
                                                                            // The root cast comes last, so a root of another
                                                                            // class fails here even though every child was
                                                                            // found.
                                                                            return new SelnotiaShareExamResultBinding
                                                                                    ((ConstraintLayout) rootView, exerciseTime, exerciseType, flScore, ivWord, llRightPercent, scoreFinished, tvAllScore, tvCastTime, tvCount, tvCountTitle, tvDifficult, tvExamCount, tvRank, tvRightPercent, tvScore, userAvatar, userName);
                                                                        } else {
                                                                            missingId = "userName";
                                                                        }
                                                                    } else {
                                                                        missingId = "userAvatar";
                                                                    }
                                                                } else {
                                                                    missingId = "tvScore";
                                                                }
                                                            } else {
                                                                missingId = "tvRightPercent";
                                                            }
                                                        } else {
                                                            missingId = "tvRank";
                                                        }
                                                    } else {
                                                        missingId = "tvExamCount";
                                                    }
                                                } else {
                                                    missingId = "tvDifficult";
                                                }
                                            } else {
                                                missingId = "tvCountTitle";
                                            }
                                        } else {
                                            missingId = "tvCount";
                                        }
                                    } else {
                                        missingId = "tvCastTime";
                                    }
                                } else {
                                    missingId = "tvAllScore";
                                }
                            } else {
                                missingId = "scoreFinished";
                            }
                        } else {
                            missingId = "llRightPercent";
                        }
                    } else {
                        missingId = "ivWord";
                    }
                } else {
                    missingId = "flScore";
                }
            } else {
                missingId = "exerciseType";
            }
        } else {
            // Messages use the Java field name, not the layout id: a missing exercise_time view is
            // reported as exerciseTime.
            missingId = "exerciseTime";
        }
        // Example: a layout that holds the twelve ids checked before tv_rank but lacks tv_rank
        // yields "Missing required view with ID: tvRank", and the later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelnotiaShareExamResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is
        // attached nowhere; the caller must add getRoot to a hierarchy later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaShareExamResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets LayoutInflater build the root's LayoutParams for that
        // parent's type while still returning the inflated root rather than the parent; attaching
        // is done separately below.
        View view = inflater.inflate(R.layout.selnotia__share_exam_result, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException after inflation has already happened.
            parent.addView(view);
        }
        // bind runs after any attachment, so if a lookup fails the view stays added to parent
        // while no binding is returned.
        return bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Meets the ViewBinding contract with the narrower ConstraintLayout return type by
        // returning the stored field.
        return rootView;
    }
}
