/*
 * Result code 0x20028 (131112) for ItemCheckWorker, whose getTaskId returns the negation, -131112.
 */
package unnamed;

public final class ItemCheckTaskCode extends ResultCodes
{

	private ItemCheckTaskCode(ItemCheckWorker itemcheckworker)
	{
		task = itemcheckworker;
	}

	@Override
	public final int getCode()
	{
		return 0x20028;
	}

	public static final int TASK_CODE = 0x20028;
	final ItemCheckWorker task;
}
