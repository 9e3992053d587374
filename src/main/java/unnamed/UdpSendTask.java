/*
 * Sends one UDP datagram with the message to a host:port address and reports through the callback:
 * onStart2 comes first, then onResult(null) after the send, or onFail with code -1 and a short
 * text. The address passes three checks before any socket opens.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class UdpSendTask extends BaseRequestTask {
    public static final int TASK_CODE = -131104;
    final UdpSendAction action;
    final String address;
    final String message;
    final TaskCallback callback;

    public UdpSendTask(UdpSendAction paramUdpSendAction, String paramString1, String paramString2, TaskCallback paramTaskCallback) {
        super(0);
        this.action = paramUdpSendAction;
        this.address = paramString1;
        this.message = paramString2;
        this.callback = paramTaskCallback;
    }

    @Override
    public void execute() {
        try {
            this.callback.onStart2();
            // An empty address fails first. The trimmed address then needs a colon after its first
            // character, so ":9000" and "host" both fail.
            if (StringUtils.isEmpty(this.address)) {
                this.callback.onFail(-1, "地址不能为空！");
                return;
            }
            if (StringUtils.trim(this.address).indexOf(":") <= 0) {
                this.callback.onFail(-1, "地址格式不正确！");
                return;
            }
            // address is expected as host:port
            String[] arrayOfString = this.address.split(":");
            if (arrayOfString.length != 2) {
                this.callback.onFail(-1, "地址有误！");
                return;
            }
            // The socket binds to any free local port and is closed in finally even when the send
            // throws.
            DatagramSocket localDatagramSocket = new DatagramSocket();
            try {
                // An unknown host, or a port that is not a number or is out of range, throws here
                // and the catch below reports the generic request error; the message bytes use the
                // platform default charset.
                DatagramPacket localDatagramPacket = new DatagramPacket(this.message.getBytes(), this.message.getBytes().length, InetAddress.getByName(arrayOfString[0]), Integer.parseInt(arrayOfString[1]));
                localDatagramSocket.send(localDatagramPacket);
            } finally {
                localDatagramSocket.close();
            }
            LogUtil.log("devuser01", "[UDP]" + this.message);
            this.callback.onResult(null);
        } catch (Exception e) {
            this.callback.onFail(-1, "请求出错！");
        }
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        super.cancel();
    }

    @Override
    public int getTaskCode() {
        return -131104;
    }
}
