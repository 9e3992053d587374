/*
 * Result code 0x2002d (131117) for ConfigTaskWorker. The worker's task id is its negation,
 * -131117.
 */
package unnamed;

public final class ConfigTaskCode extends ResultCodes
{

	private ConfigTaskCode(ConfigTaskWorker configtaskworker)
	{
		task = configtaskworker;
	}
	
	@Override
	public final int getCode()
	{
		return 0x2002d;
	}

	public static final int TASK_CODE = 0x2002d;
	final ConfigTaskWorker task;
}
