package temp.applock.smart;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps lists and maps in the app's private files, one file per tag, in Java serialized form.
 * Reading a tag that was never stored (or cannot be read) gives null.
 */
public class StoreList {

	public static void SerailizedArrayList(ArrayList<String> list, Context context, String tag) {
		write(list, context, tag);
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<String> dSerailizedArrayList(Context context, String tag) {
		return (ArrayList<String>) read(context, tag);
	}

	public static void SerailizedMapAppname(HashMap<String, String> map, Context context, String tag) {
		write(map, context, tag);
	}

	@SuppressWarnings("unchecked")
	public static HashMap<String, String> dSerailizedMapAppname(Context context, String tag) {
		return (HashMap<String, String>) read(context, tag);
	}

	private static void write(Object data, Context context, String tag) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(tag, Context.MODE_PRIVATE));
			out.writeObject(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Object read(Context context, String tag) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(tag));
			Object data = in.readObject();
			in.close();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
