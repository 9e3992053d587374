/*
 * Starts a two-way voice session for the camera shown in CloudMediaPlayActivity, on a background
 * thread. It first creates the shared AudioRecord and AudioTrack if either is missing. It then
 * opens or reuses the activity's TCP connection, writes an INVITE built by SipMessageBuilder, and
 * polls the input stream until a complete reply arrives. From the reply body it stores four XML
 * values on the activity. When ErrorCode is "0" and all four are non-empty, it marks talk on,
 * starts recording and playback, creates a UDP socket and starts one sender thread and one
 * receiver thread. Success sends handler message 96; an unusable reply, a timeout or an I/O error
 * sends 97.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.AudioTrack;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Holds only the activity: every value read or written lives in the activity's fields and static
 * accessors, so a new run sees what an earlier run left there, such as an open socket.
 */
public final class AudioSetupRunnable implements Runnable {
	final CloudMediaPlayActivity activity;
	
	public AudioSetupRunnable(CloudMediaPlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * When talk is already on, the only effect is a new call id, because the whole connection step
	 * sits inside the isVoiceTalking check.
	 */
	public final void run() {
		// Create recorder and player once, with a buffer large enough for both
		if (CloudMediaPlayActivity.getAudioRecord(this.activity) == null || CloudMediaPlayActivity.getAudioTrack(this.activity) == null) {
			// getMinBufferSize takes a sample rate, a channel configuration and an encoding;
			// recorder and player are sized from the same three values, so both use one format.
			int recordBufferSize = AudioRecord.getMinBufferSize(CloudMediaPlayActivity.getDefaultPort(), CloudMediaPlayActivity.getMaxConnectCount(), CloudMediaPlayActivity.getMaxRetryCount());
			int trackBufferSize = AudioTrack.getMinBufferSize(CloudMediaPlayActivity.getDefaultPort(), CloudMediaPlayActivity.getMaxConnectCount(), CloudMediaPlayActivity.getMaxRetryCount());
			// A non-positive result is an error code from the platform, and then the fixed
			// fallback 1486 is used. Otherwise the larger minimum wins, e.g. 640 and 1280 give
			// 1280, so one size satisfies both constructors.
			if (recordBufferSize > 0 && trackBufferSize > 0) {
				CloudMediaPlayActivity.setVoiceVolume(this.activity, Math.max(recordBufferSize, trackBufferSize));
				LogUtil.log("zzh", "RecordbufferSizeInBytes==>" + recordBufferSize + "  TrackbufferSzeInBytes==>" + trackBufferSize);
			} else
				CloudMediaPlayActivity.setVoiceVolume(this.activity, 1486);
			LogUtil.log("zzh", "bufferSizeInBytes==>" + CloudMediaPlayActivity.getVoiceVolume(this.activity));
			// The value stored through setVoiceVolume is the buffer size passed to both
			// constructors; the recorder's audio source comes from getAudioMode.
			CloudMediaPlayActivity.setAudioRecord(this.activity, new AudioRecord(CloudMediaPlayActivity.getAudioMode(this.activity), CloudMediaPlayActivity.getDefaultPort(), CloudMediaPlayActivity.getMaxConnectCount(), CloudMediaPlayActivity.getMaxRetryCount(), CloudMediaPlayActivity.getVoiceVolume(this.activity)));
			// By the AudioTrack constructor's order, 3 is the stream type argument and the final 1
			// is the mode argument.
			CloudMediaPlayActivity.setAudioTrack(this.activity, new AudioTrack(3, CloudMediaPlayActivity.getDefaultPort(), CloudMediaPlayActivity.getMaxConnectCount(), CloudMediaPlayActivity.getMaxRetryCount(), CloudMediaPlayActivity.getVoiceVolume(this.activity), 1));
		}
		// A fresh call id, taken from the current time in milliseconds, is set before each INVITE.
		SipMessageBuilder.setCallId(System.currentTimeMillis());
		try {
			if (!activity.isVoiceTalking) {
				// The TCP connection for two-way voice opens here, off the UI thread, on the first
				// press and is reused until talk is turned off. At that point it is closed and set
				// to null, so the next press reconnects.
				if (activity.cloudSocket == null) {
					InetAddress addr = InetAddress.getByName(ServerConfig.serverHost());

					// Connects to port 3334 on the same host the INVITE names; the two stream
					// wrappers are kept on the activity with the socket so later presses reuse
					// them.
					activity.cloudSocket = new Socket(addr, 3334);
					activity.cloudOutput = new DataOutputStream(activity.cloudSocket.getOutputStream());
					activity.cloudInput = new DataInputStream(activity.cloudSocket.getInputStream());
				}
				Thread.sleep(50L);
				// The INVITE for the camera, to the talk server the socket is connected to.
				activity.cloudOutput.writeBytes(SipMessageBuilder.buildInviteRequest(ServerConfig.username, ServerConfig.resolvePassword(),
						CloudMediaPlayActivity.getMediaInfo(this.activity).mpId, "G711a", 16, 80000, ServerConfig.serverHost(), 3334));
				// Flushing pushes the whole INVITE onto the socket before polling starts.
				activity.cloudOutput.flush();
				// Poll for the server's reply, at most 100 times
				ByteArrayOutputStream received = new ByteArrayOutputStream();
				// Each pass with nothing available sleeps 10 ms, so with no data at all the loop
				// ends after about 100 × 10 ms = 1 s plus overhead.
				for (int i = 0; i < 100; i++) {
					LogUtil.log("zzh", "尝试获取" + i + "  din.available()  " + this.activity.cloudInput.available());
					if (this.activity.cloudInput.available() > 0) {
						// The array is sized from available() at this moment; read may return
						// fewer bytes, so only count bytes are appended.
						byte [] response = new byte[this.activity.cloudInput.available()];
						System.out.println(this.activity.cloudInput.available());
						// Reads as many bytes as were reported available and gathers them until the
						// whole reply has arrived; the reply is then handled as one.
						int count = this.activity.cloudInput.read(response);
						if (count > 0)
							received.write(response, 0, count);
						// A partial reply also sleeps 10 ms and continues, and that pass still
						// counts toward the 100-pass limit.
						if (!SipMessageBuilder.isReplyComplete(received.toByteArray())) {
							Thread.sleep(10L);
							continue;
						}
						// The gathered bytes are decoded with the platform default charset.
						String message = new String(received.toByteArray());
						LogUtil.log("zzh", "服务器发来的消息：" + message);
						// The body follows the header block
						message = message.substring(4 + message.indexOf("\r\n\r\n"));
						// Example: if the blank line starts at index 14, the body begins at index
						// 18, and each tag below is read from that body alone.
						String errorCode = SipMessageBuilder.getXmlElementText(message, "ErrorCode");
						// The four values are stored before ErrorCode is checked, so a failed
						// reply still overwrites whatever the activity held.
						CloudMediaPlayActivity.setDeviceName(this.activity, SipMessageBuilder.getXmlElementText(message, "AudioFormat"));
						CloudMediaPlayActivity.setDeviceAddress(this.activity, SipMessageBuilder.getXmlElementText(message, "Address"));
						CloudMediaPlayActivity.setDeviceCode(this.activity, SipMessageBuilder.getXmlElementText(message, "Port"));
						CloudMediaPlayActivity.setCloudToken(this.activity, SipMessageBuilder.getXmlElementText(message, "ID"));
						// Success needs ErrorCode "0" and all four stored values non-empty; if any
						// test fails, control drops to the 97 message below.
						if (errorCode != null && errorCode.equals("0")) {
							if (!StringUtils.isEmpty(CloudMediaPlayActivity.getDeviceName(this.activity))) {
								if (!StringUtils.isEmpty(CloudMediaPlayActivity.getDeviceAddress(this.activity))) {
									if (!StringUtils.isEmpty(CloudMediaPlayActivity.getDeviceCode(this.activity))) {
										if (!StringUtils.isEmpty(CloudMediaPlayActivity.getCloudToken(this.activity))) {
											// The flag is set before the devices start, so an I/O
											// error thrown after this point makes failStart stop
											// the recorder and the player.
											this.activity.isVoiceTalking = true;
											LogUtil.log("zzh", "audioformat " + CloudMediaPlayActivity.getDeviceName(this.activity) + " ip: " + CloudMediaPlayActivity.getDeviceAddress(this.activity) + " port:" + CloudMediaPlayActivity.getDeviceCode(this.activity));
											this.activity.mHandler.sendEmptyMessage(96);
											// Recording and playback start, and the UDP socket
											// exists, before either runnable is built and its
											// thread started.
											CloudMediaPlayActivity.getAudioRecord(this.activity).startRecording();
											CloudMediaPlayActivity.getAudioTrack(this.activity).play();
											this.activity.udpSocket = new DatagramSocket();
											this.activity.mediaListener = new AudioSendRunnable(this.activity);
											this.activity.audioThread = new Thread(this.activity.mediaListener);
											this.activity.audioThread.start();
											this.activity.qualityOption = new AudioReceiveRunnable(this.activity);
											this.activity.voiceThread = new Thread(this.activity.qualityOption);
											this.activity.voiceThread.start();
											// Leaves the poll loop; the check after the loop then
											// sees isVoiceTalking true and sends nothing more.
											break;
										}
									}
								}
							}
						}
						// Reached when a complete reply failed a success test; the method returns
						// without polling again.
						this.activity.mHandler.sendEmptyMessage(97);
						return;
					}
					Thread.sleep(10L);
				}
				// Reached only when no complete reply arrived within the polls.
				if (!this.activity.isVoiceTalking)
					this.activity.mHandler.sendEmptyMessage(97);
			}
			return;
		} catch (SocketException e) {
			// I/O exceptions undo a partial start and send 97, like a timeout.
			failStart(e);
			return;
		} catch (UnknownHostException e) {
			failStart(e);
			return;
		} catch (IOException e) {
			failStart(e);
			return;
		} catch (InterruptedException e) {
			// An interrupt only prints the trace: no 97 is sent and no started device is stopped.
			e.printStackTrace();
		}
	}

	/**
	 * Shared by the three I/O catches. It stops the recorder and player only if talk had already
	 * been marked on, clears the flag, then sends 97 in every case. The TCP socket and its streams
	 * stay on the activity, so the next run reuses them.
	 */
	private void failStart(Exception e) {
		e.printStackTrace();
		if (this.activity.isVoiceTalking) {
			this.activity.isVoiceTalking = false;
			CloudMediaPlayActivity.getAudioRecord(this.activity).stop();
			CloudMediaPlayActivity.getAudioTrack(this.activity).stop();
		}
		this.activity.mHandler.sendEmptyMessage(97);
	}
}
