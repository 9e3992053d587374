package unnamed;

/**
 * The answer of the local camera rename (CredentialCheckTask): resultCode is 1 when the stored
 * name was updated, 0 otherwise. The rename page reads it from the class.
 */
public class ModifyMpNameResult {
    public static int resultCode;
}
