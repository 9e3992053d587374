/*
 * Result code 0x20039 (131129) for SettingWorker, whose getTaskId returns -131129.
 */
package unnamed;

public final class SettingTaskCode extends ResultCodes
{

	private SettingTaskCode(SettingWorker settingworker)
	{
		task = settingworker;
	}

	@Override
	public final int getCode()
	{
		return 0x20039;
	}

	public static final int TASK_CODE = 0x20039;
	final SettingWorker task;
}
