/*
 * Result code 0x20003 (131075) for StringTaskWorker, whose task id is the negation, -131075.
 */
package unnamed;

public final class StringTaskCode extends ResultCodes
{

	private StringTaskCode(StringTaskWorker stringtaskworker)
	{
		task = stringtaskworker;
	}

	@Override
	public final int getCode()
	{
		return 0x20003;
	}

	public static final int TASK_CODE = 0x20003;
	final StringTaskWorker task;
}
