package unnamed;

/**
 * AddBillingAccount: same request and reply shape as EditBillingAccountTask; only the method name
 * differs.
 */
public final class AddBillingAccountSoapTask extends EditBillingAccountTask {

    @Override
    public final String getMethodName() {
        return "AddBillingAccount";
    }
}
