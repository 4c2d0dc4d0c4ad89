/*
 * A bare custom View that adds nothing beyond the base constructor.
 */
package app.pnd.gallery;

import android.content.Context;
import android.view.View;

public class test extends View {

	public test(Context context) {
		super(context);
	}

}
