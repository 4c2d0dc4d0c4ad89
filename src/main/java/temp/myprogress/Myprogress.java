package temp.myprogress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.pnd.gallery.R;

/**
 * Progress dialog of the hide, unhide and move tasks. setMax and setProgress are called from the
 * tasks' worker threads too, so both hand their change to the UI thread, in call order.
 */
public class Myprogress extends Dialog {
	private ProgressBar progressBar;
	private TextView progressText;
	private Handler handler = new Handler(Looper.getMainLooper());

	public Myprogress(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.myprogress);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressText = (TextView) findViewById(R.id.progress_text);
	}

	public void setMax(final int max) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressBar.setMax(max);
				progressText.setText(progressBar.getProgress() + "/" + max);
			}
		});
	}

	public void setProgress(final int progress) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressBar.setProgress(progress);
				progressText.setText(progress + "/" + progressBar.getMax());
			}
		});
	}
}
