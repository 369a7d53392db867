package unnamed;

/**
 * Доставка ответа на клиент в главном потоке
 */
 final class DeliverTask implements Runnable
{
	private BaseRequest request;
	private final ApiResponse response;

	DeliverTask(BaseRequest request, ApiResponse response)
	{
		this.request = request;
		this.response = response;
	}

	public final void run()
	{
		// Runs on the main thread, so listeners of non-sync requests are called there.
		this.request.dispatch(response);
	}
}
