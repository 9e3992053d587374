package unnamed;

public final class CloudFilesOperCode extends ResultCodes
{

	private CloudFilesOperCode(CloudFilesOperWorker worker)
	{
		task = worker;
	}

	@Override
	public final int getCode()
	{
		// 0x20011 is 131089, the negated task id of CloudFilesOperWorker.
		return 0x20011;
	}

	public static final int TASK_CODE = 0x20011;
	final CloudFilesOperWorker task;
}
