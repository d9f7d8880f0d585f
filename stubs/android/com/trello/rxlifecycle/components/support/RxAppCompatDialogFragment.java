// Stand-in for RxLifecycle 1.x's RxAppCompatDialogFragment (the served rxlifecycle-components builds
// on the old support library): the androidx AppCompatDialogFragment base. The app binds no stream
// to a dialog fragment's lifecycle, so only the base class is stood in.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Unlike the library class, this neither emits FragmentEvents nor implements LifecycleProvider.
 */
public abstract class RxAppCompatDialogFragment extends AppCompatDialogFragment {
}
