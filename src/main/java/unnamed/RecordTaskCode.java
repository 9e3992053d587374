/*
 * Result code 0x20041 (131137) for RecordWorker; its task id is -131137.
 */
package unnamed;

public final class RecordTaskCode extends ResultCodes
{

	private RecordTaskCode(RecordWorker recordworker)
	{
		task = recordworker;
	}

	@Override
	public final int getCode()
	{
		return 0x20041;
	}

	public static final int TASK_CODE = 0x20041;
	final RecordWorker task;
}
