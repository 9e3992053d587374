/*
 * Describes one media item through public fields that callers read and write directly. Every
 * accessor below is private, so the fields are the only public way in. Construction sets memo to
 * an empty string, status to 0, flag to false and level to -1, so memo is not null until someone
 * assigns null to it.
 */
package unnamed;

public final class StreamInfo {

	public String cover;
	public String name;
	public String url;
	public String packageName;
	public int type;
	public String category;
	public String description;
	public long timestamp;
	public String tag;
	public String author;
	public String duration;
	public String source;
	public String date;
	public String memo = "";
	public int count;
	public int status = 0;
	public boolean flag = false;
	public int level = -1;

	/**
	 * Leaves every field at its declared default; the remaining ints and the long start at 0 and
	 * the remaining strings at null.
	 */
	public StreamInfo() {

	}

	private int getType() {
		return type;
	}

	private void setType(int type) {
		this.type = type;
	}

	private void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private void setName(String name) {
		this.name = name;
	}

	private String getName() {
		return name;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private String getUrl() {
		return url;
	}

	private void setCover(String cover) {
		this.cover = cover;
	}

	private long getTimestamp() {
		return timestamp;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private String getCover() {
		return cover;
	}

	private void setAuthor(String author) {
		this.author = author;
	}

	private String getDescription() {
		return description;
	}

	private void setCategory(String category) {
		this.category = category;
	}

	private int getCount() {
		return count;
	}

	private void setTagValue(String tag) {
		this.tag = tag;
	}

	private String getAuthor() {
		return author;
	}

	private void setTag(String duration) {
		this.duration = duration;
	}

	private String getCategory() {
		return category;
	}

	private void setDuration(String source) {
		this.source = source;
	}

	private String getTag() {
		return tag;
	}

	private void setSource(String date) {
		this.date = date;
	}

	private String getDuration() {
		return duration;
	}

	private void setMemo(String memo) {
		this.memo = memo;
	}

	private String getSource() {
		return source;
	}

	private String getDate() {
		return date;
	}

	private String getMemo() {
		return memo;
	}
}
