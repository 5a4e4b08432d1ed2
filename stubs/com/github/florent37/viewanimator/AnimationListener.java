// Stand-in for ViewAnimator (not served for this build): callbacks of a ViewAnimator run.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
