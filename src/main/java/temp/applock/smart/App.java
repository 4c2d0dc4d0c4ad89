package temp.applock.smart;

/**
 * One row of the app-lock list: a launcher app's title and package name.
 */
public class App {

	private String title;
	private String packageName;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
