package unnamed;

public final class NoticeTaskCode extends ResultCodes
{

	private NoticeTaskCode(NoticeTaskWorker noticetaskworker)
	{
		task = noticetaskworker;
	}

	@Override
	public final int getCode()
	{
		// 0x20011 is 131089, the negated task id of NoticeTaskWorker.
		return 0x20011;
	}

	public static final int TASK_CODE = 0x20011;
	final NoticeTaskWorker task;
}
