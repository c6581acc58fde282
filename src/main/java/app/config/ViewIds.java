package app.config;

public final class ViewIds {
	public static final int viewId = 2131298246;

	private ViewIds() {
	}

}
