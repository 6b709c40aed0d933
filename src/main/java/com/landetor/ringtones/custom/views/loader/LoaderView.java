/*
 * Full-screen loading overlay that swallows touches, slides a mask across the continue label once,
 * and drives its host through a listener. ShowLoader makes it visible, queues the slide and asks
 * the host to load interstitials after 500 ms. Partway through the slide the host is told to
 * initialize its first screen, and when the slide ends the label gets its text and becomes
 * clickable. A click disables the label and reports to the host, and CloseLoader hides the
 * overlay.
 */
package com.landetor.ringtones.custom.views.loader;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetor.template.AppClass;
import com.landetor.template.R;
import com.entry.EntryData;
import com.helper.json.ringtones_parsers.ringtones.RingtonesJsonParser;

public class LoaderView extends RelativeLayout {


    TextView continueTxt;
    TextView continueTxtMask;
    Context context;
    /**
     * Length of the mask slide in ms, and also the base for the first-screen callback delay.
     */
    int loaderDelayTimeInMs=7000;

    public LoaderView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    /**
     * Only affects slides started afterwards, because the value is read when
     * StartContinueTxtAnimation builds its animation.
     */
    public void SetDelayTime(int timeInMS){
        loaderDelayTimeInMs=timeInMS;

    }

    public void setLoaderInterface(LoaderView.loaderInterface loaderInterface) {
        this.loaderInterface = loaderInterface;
    }

    /**
     * Must be set before ShowLoader: the delayed callbacks and CloseLoader call it directly, and
     * only the click handler checks it for null.
     */
    LoaderView.loaderInterface loaderInterface = null;
    public interface loaderInterface {
        void ContinueButtonClicked();
        void LoaderClosed();
        void LoadInterstitials();
        void InitializeFirstScreen();
    }

    private void init() {
        View view = View.inflate(context, R.layout.loader_view, this);
        continueTxt = view.findViewById(R.id.continueTxt);
        continueTxt.setText("");
        continueTxtMask = view.findViewById(R.id.continueMask);
        // The label starts blank, disabled and invisible; it becomes visible when the slide starts
        // and clickable only in AnimationEnded.
        continueTxt.setEnabled(false);
        continueTxt.setVisibility(View.INVISIBLE);
        continueTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first means a second tap before the host reacts produces no second
                // callback.
                continueTxt.setEnabled(false);
                if (loaderInterface != null) {
                    loaderInterface.ContinueButtonClicked();
                }
            }
        });
        // Swallow all touches so nothing behind the loader reacts
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        boolean FOR_SCR= EntryData.FOR_SCR;
    }

    public void CloseLoader(boolean shouldLoadAdaptiveBanner) {
        setVisibility(View.GONE);
        loaderInterface.LoaderClosed();

        // The search data is parsed from JSON only when the database reports its table missing, so
        // later closes skip the parse.
        if(!AppClass.getRingtonesSearchDatabase().doesTableExist()){
            RingtonesJsonParser.GetSearchRingtonesFromJson(AppClass.getAppContext());
        }

        RemoveAllLottieViews();
    }

    private void RemoveAllLottieViews() {
        try {
            System.gc();
        } catch (Exception e) {

        }
    }


    public void ShowLoader() {
        setVisibility(View.VISIBLE);
        StartAnimSequence();
        // The no-argument Handler binds to the calling thread's looper, so ShowLoader is expected
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderInterface.LoadInterstitials();
            }
        }, 500);
    }

    void StartAnimSequence() {
        post(new Runnable() {
            @Override
            public void run() {
                StartIconAnim();
            }
        });
    }

    private void StartIconAnim() {
        StartContinueTxtAnimation();

    }

    private void StartContinueTxtAnimation() {
        long timeInMs = loaderDelayTimeInMs;
        // Moves the mask from its own position to one full width to the right with no vertical
        // movement; fromX 0 and toX 1f are fractions of the mask's own width.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(timeInMs);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                continueTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                continueTxtMask.setVisibility(View.INVISIBLE);
                AnimationEnded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        continueTxtMask.clearAnimation();
        continueTxtMask.setAnimation(translateAnimation);
        translateAnimation.start();
        // Runs apart from the animation listener at 0.55 of the duration, e.g. 3850 ms for the
        // default 7000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderInterface.InitializeFirstScreen();
            }
        }, (long)(timeInMs*.55f));
    }

    public boolean isVisible() {
        return getVisibility()==VISIBLE;
    }

    private void AnimationEnded() {
        continueTxt.setText(context.getString(R.string.continue_label));
        continueTxt.setEnabled(true);
    }

}
