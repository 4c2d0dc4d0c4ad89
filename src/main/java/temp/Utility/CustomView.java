/*
 * A full-screen, untitled Dialog that fills a ViewStub with a layout chosen by the integer id
 * given to the constructor. onCreate loads the custom_menu frame, finds the stub and calls
 * setCustomView. setCustomView has a case only for MEDIA_DIALOG; any other id leaves the stub
 * empty. Button clicks go to the OnMyDialogResult callback set through setDialogResult, which
 * receives the tapped button's label text.
 */
package temp.Utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.pnd.gallery.R;

public class CustomView extends Dialog {
	/**
	 * Values for the constructor's id argument; only MEDIA_DIALOG adds any content.
	 */
	public final static int CUSTOM_MENU = 1;
	public final static int RESTORE_DIALOG = 2;
	public final static int MEDIA_DIALOG = 3;
	public final static int LONGCLICK_PROMPT = 4;
	
	
	private int viewId;
	private String msg = "";
	private ViewStub viewStub;
	private boolean SetCancelButton = false;
	private Context context;

	/**
	 * Null until setDialogResult is called; with no callback, clicks do nothing, and neither
	 * button listener dismisses the dialog itself.
	 */
	OnMyDialogResult mDialogResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.custom_menu);

		viewStub = (ViewStub) findViewById(R.id.view_stub_prompt);
		setCustomView();
	}

	public void setDialogResult(OnMyDialogResult dialogResult) {
		mDialogResult = dialogResult;
	}

	public interface OnMyDialogResult {
		/**
		 * Gets the label text of the tapped button, so the caller tells OK from cancel by
		 * comparing text.
		 */
		void finish(String result);
	}

	/**
	 * theme goes straight to Dialog, msg fills the media dialog's help text, and cancelBtn false
	 * hides the cancel button.
	 */
	public CustomView(Context context, int theme, int id, String msg,
			boolean cancelBtn) {
		super(context,theme);
		viewId = id;
		this.context = context;
		this.msg = msg;
		SetCancelButton = cancelBtn;
	}

	private void setCustomView() {

		switch (viewId) {
		case MEDIA_DIALOG:

			viewStub.setLayoutResource(R.layout.media_dialog);
			// Inflation must come before the findViewById calls below, because the buttons and
			// text exist only in the inflated layout; a ViewStub can be inflated only once.
			viewStub.inflate();

			final Button ok = (Button) findViewById(R.id.button_continue);
			final Button cancel = (Button) findViewById(R.id.dialog_cancel);
			// Rebuilding the label with "" + getText() makes it a String but leaves the shown text
			// the same.
			cancel.setText("" + cancel.getText());
			final TextView msg = (TextView) findViewById(R.id.restore_help_text);
			msg.setText(this.msg);

			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDialogResult != null)
						mDialogResult.finish("" + ok.getText());
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDialogResult != null)
						mDialogResult.finish("" + cancel.getText());
				}
			});

			// GONE removes the cancel button from the layout, so it also takes up no space.
			if (!SetCancelButton)
				cancel.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
