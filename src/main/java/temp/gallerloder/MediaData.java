/*
 * Plain holder of one media item's fields, filled by setters and read by getters; no getter or
 * setter checks or changes a value.
 */
package temp.gallerloder;

/** One media item: a media store row, or a hidden row parsed from DBHandler2. */
public class MediaData 
{
	/**
	 * All fields are strings, the id included, and stay null until set; ThumbNailLoder parses the
	 * id with Long.parseLong for its media store and hidden-row lookups.
	 */
	private String id, name, path, date, mime, bucketId, bucketName, saveType;
	private boolean camera;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMime() {
		return mime;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}

	public String getBucketId() {
		return bucketId;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setSaveType(String saveType) {
		this.saveType = saveType;
	}

	public boolean getCamera() {
		return camera;
	}

	public void setCamera(boolean camera) {
		this.camera = camera;
	}
}
