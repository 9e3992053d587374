package unnamed;

import android.view.View;

/**
 * The buttons of ConfirmDialog and MessageDialog. Callers also name it DialogClickListener. The
 * confirm button reaches onConfirm, which some listeners name onClick: a listener writes one of
 * the two.
 */
public interface DialogButtonListener {

	default void onConfirm(View view) {
		onClick(view);
	}

	default void onClick(View view) {
		onConfirm(view);
	}

	void onCancel(View view);
}
