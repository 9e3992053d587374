/*
 * Passes the request lifecycle of a ProgressIdRequestTask to that task's activity: start shows
 * progress, errors pass code and text, and finish hands over the response.
 */
package unnamed;

final class ProgressIdCallback implements RequestCallback {

	final ProgressIdRequestTask requestTask;

	ProgressIdCallback(ProgressIdRequestTask requestTask) {
		this.requestTask = requestTask;
	}

	@Override
	public void onStart() {
		requestTask.activity.createProgress();
	}

	@Override
	public void onError(int statusCode, String info) {
		requestTask.activity.errorProgress(statusCode, info);
	}

	@Override
	public void onFinish(Object response) {
		requestTask.activity.finishProgress(response);
	}
}
