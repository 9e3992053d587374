package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * getCloudFiles reply: the FTP account for uploads and one page of files.
 */
public final class CloudFilesResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public CloudFilesRequest request;
    public String ftpIp;
    public String ftpPassword;
    public String ftpPort;
    public String ftpUserName;
    public String retMsg;
    public int status;
    public List<CloudFile> cloudFiles;
}
