/*
 * Starts a voice talk on a worker thread for MonitorMediaPlayBackActivity. It makes sure an
 * AudioRecord and AudioTrack exist, sends a SIP INVITE over a TCP socket kept on the activity, and
 * polls for the reply. A reply with ErrorCode 0 and all four media fields set marks the activity
 * as talking and sends ACK. It then posts 96, starts recording and playback, opens a UDP socket
 * and starts the AudioSendTask and AudioReceiveTask threads. A rejected reply, a timeout or an I/O
 * failure posts 97 instead.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class AudioStreamTask implements Runnable
{
	/**
	 * Every device, socket, stream and flag this task uses is read from and written to this
	 * activity, which the send and receive tasks are also given.
	 */
	final MonitorMediaPlayBackActivity activity;
	
	public AudioStreamTask(MonitorMediaPlayBackActivity activity)
	{
		this.activity = activity; 
	}

	@Override
	public final void run()
	{
        // Both devices are rebuilt if either one is missing, so an existing one is replaced; when
        // both exist they are reused with their old buffer size.
        if((MonitorMediaPlayBackActivity.getAudioRecord(activity) == null) || (MonitorMediaPlayBackActivity.getAudioTrack(activity) == null))
        {
		    // 获取AudioRecord所需的最小buffer大小
		    int recordBufferSizeInBytes = AudioRecord.getMinBufferSize(MonitorMediaPlayBackActivity.getSampleRate(), 
		    		                                                   MonitorMediaPlayBackActivity.getChannelConfig(), 
		    		                                                   MonitorMediaPlayBackActivity.getAudioEncoding());
		    // 获取AudioTrack所需的最小buffer大小
		    int trackBufferSizeInBytes = AudioTrack.getMinBufferSize(MonitorMediaPlayBackActivity.getSampleRate(), 
		    		                                                 MonitorMediaPlayBackActivity.getChannelConfig(), 
		    		                                                 MonitorMediaPlayBackActivity.getAudioEncoding());
		    
		    // getMinBufferSize returns a negative error code when the rate, channel or encoding is
		    // not supported, so only two positive sizes are used. For example, 1280 and 2048 give
		    // 2048 for both devices, and any failure gives the fixed 1486.
		    if(recordBufferSizeInBytes > 0 && trackBufferSizeInBytes > 0)
		    {
		    	MonitorMediaPlayBackActivity.setBufferSize(activity, Math.max(recordBufferSizeInBytes, trackBufferSizeInBytes));
		    	LogUtil.log("kmw", "RecordbufferSizeInBytes==>" + recordBufferSizeInBytes + "  TrackbufferSzeInBytes==>" + trackBufferSizeInBytes);
		    }else
		    	MonitorMediaPlayBackActivity.setBufferSize(activity, 1486);
		    
		    LogUtil.log("kmw", "bufferSizeInBytes==>" + MonitorMediaPlayBackActivity.getBufferSize(activity));
		    // 实例化AudioRecord
		    MonitorMediaPlayBackActivity.setAudioRecord(activity, new AudioRecord(MonitorMediaPlayBackActivity.getAudioSource(activity), 
		    		                                MonitorMediaPlayBackActivity.getSampleRate(), 
		    		                                MonitorMediaPlayBackActivity.getChannelConfig(), 
		    		                                MonitorMediaPlayBackActivity.getAudioEncoding(), 
		    		                                MonitorMediaPlayBackActivity.getBufferSize(activity)));
		    // 实例化AudioTrack
		    MonitorMediaPlayBackActivity.setAudioTrack(activity, new AudioTrack(AudioManager.STREAM_MUSIC, 
		    		                              MonitorMediaPlayBackActivity.getSampleRate(), 
		    		                              MonitorMediaPlayBackActivity.getChannelConfig(), 
		    		                              MonitorMediaPlayBackActivity.getAudioEncoding(), 
		    		                              MonitorMediaPlayBackActivity.getBufferSize(activity), 
		    		                              AudioTrack.MODE_STREAM));
        }
		
		// 设置通话的Call-ID
		SipMessageBuilder.setCallId(System.currentTimeMillis());
		
		// 生成SIP INVITE消息
		String inviteRequest = SipMessageBuilder.buildInviteRequest(ServerConfig.username, 
													                ServerConfig.resolvePassword(), 
													                MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId, 
													                "G711a", 
													                16, 
													                80000, 
													                MonitorMediaPlayBackActivity.getLocalIp(activity), 
													                MonitorMediaPlayBackActivity.getLocalPort(activity));
		
		
		// I/O exceptions below undo a partial start and send 97, like a timeout.
		try
		{
			// Skipped entirely while a talk is already running, so a second start sends nothing
			// and posts no message; the devices and Call-ID above are still set.
			if(!activity.isVoiceTalking)
			{
				// The talk socket is opened once, off the UI thread, with a 5 s connect timeout,
				// and reused until talk is closed.
				if(activity.audioSocket == null)
				{
					LogUtil.log("test", "audioUrl----->" + MonitorMediaPlayBackActivity.getAudioUrl(activity) + "                   audioPort---------->" + MonitorMediaPlayBackActivity.getAudioPort(activity));
					Socket socket = new Socket();
					InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(MonitorMediaPlayBackActivity.getAudioUrl(activity)), MonitorMediaPlayBackActivity.getAudioPort(activity));
					// A failed or timed-out connect throws before audioSocket is set, so the next
					// run tries to connect again.
					socket.connect(address, 5000);
					activity.audioOutput = new DataOutputStream(socket.getOutputStream());
					activity.audioInput = new DataInputStream(socket.getInputStream());
					activity.audioSocket = socket;
				}
				Thread.sleep(50);
				
				// 将INVITE消息发送到服务器
				activity.audioOutput.writeBytes(inviteRequest);
				activity.audioOutput.flush();
				
				// Up to 100 polls with a 10 ms sleep between empty or incomplete ones, about one
				// second in total. After that, 97 is sent below.
				ByteArrayOutputStream received = new ByteArrayOutputStream();
				for(int i=0; i<100; ++i)
				{
					LogUtil.log("kmw", "尝试获取" + i + "  din.available()  " + activity.audioInput.available());
					// Buffered bytes are collected across polls until the reply is complete.
					if(activity.audioInput.available() > 0)
					{
						// read may return fewer bytes than the array holds, or -1 at end of
						// stream, so only count bytes are appended.
						byte readBuffer[] = new byte[activity.audioInput.available()];
						System.out.println(activity.audioInput.available());
						int count = activity.audioInput.read(readBuffer);
						if(count > 0)
							received.write(readBuffer, 0, count);
						if(!SipMessageBuilder.isReplyComplete(received.toByteArray()))
						{
							// Each incomplete reply uses up one of the 100 polls, so a slow reply
							// ends in the timeout path.
							Thread.sleep(10);
							continue;
						}
						// 返回信息
						String inviteResponse = new String(received.toByteArray());
						LogUtil.log("kmw", "服务器发来的消息：" + inviteResponse);
						
						// Header and body are split at the first blank line, and the XML fields
						// are read from what follows it.
						int index = inviteResponse.indexOf("\r\n\r\n");
						inviteResponse = inviteResponse.substring(index+4);
						String errorCode = SipMessageBuilder.getXmlElementText(inviteResponse, "ErrorCode");
						// These four values are stored before the check below, so they are
						// overwritten even when the reply is rejected.
						MonitorMediaPlayBackActivity.setAudioFormat(activity, SipMessageBuilder.getXmlElementText(inviteResponse, "AudioFormat"));
						MonitorMediaPlayBackActivity.setAddress(activity, SipMessageBuilder.getXmlElementText(inviteResponse, "Address"));
						MonitorMediaPlayBackActivity.setPort(activity, SipMessageBuilder.getXmlElementText(inviteResponse, "Port"));
						MonitorMediaPlayBackActivity.setId(activity, SipMessageBuilder.getXmlElementText(inviteResponse, "ID"));
						// 获取远端服务器相关信息
						if(errorCode != null && errorCode.equals("0")
								&& !StringUtils.isEmpty(MonitorMediaPlayBackActivity.getAudioFormat(activity)) && !StringUtils.isEmpty(MonitorMediaPlayBackActivity.getAddress(activity)) 
								&& !StringUtils.isEmpty(MonitorMediaPlayBackActivity.getPort(activity)) && !StringUtils.isEmpty(MonitorMediaPlayBackActivity.getId(activity)))
						{	
							// Set before ACK and device start, so an I/O failure from here on
							// makes failStart stop recording and playback.
							activity.isVoiceTalking = true;							
							LogUtil.log("kmw", "audioformat "+ MonitorMediaPlayBackActivity.getAudioFormat(activity) +" ip: " + MonitorMediaPlayBackActivity.getAddress(activity) + " port:" + MonitorMediaPlayBackActivity.getPort(activity));
							// 发送ACK消息
							activity.audioOutput.writeBytes(SipMessageBuilder.buildAckRequest(ServerConfig.username, 
																                      ServerConfig.resolvePassword(), 
																                      MonitorMediaPlayBackActivity.getSelectedRecord(activity).mpId, 
																                      MonitorMediaPlayBackActivity.getLocalIp(activity), 
																                      MonitorMediaPlayBackActivity.getLocalPort(activity)));
							// 通知UI进行响应
							activity.mHandler.sendEmptyMessage(96);
							
							// 开启录音设备，打开扬声器
							MonitorMediaPlayBackActivity.getAudioRecord(activity).startRecording();
							MonitorMediaPlayBackActivity.getAudioTrack(activity).play();
							
							// The no-argument DatagramSocket binds to any free local port; the
							// send and receive tasks share it through the activity.
							activity.udpSocket = new DatagramSocket();
							// 开启发送线程
							activity.audioSendTask = new AudioSendTask(activity);
							activity.audioSendThread = new Thread(activity.audioSendTask);
							activity.audioSendThread.start();
	
							// 开启接收线程
							activity.audioReceiveTask = new AudioReceiveTask(activity);
							activity.audioStreamThread = new Thread(activity.audioReceiveTask);
							activity.audioStreamThread.start();
							// Leaves the poll loop with isVoiceTalking true, so the timeout
							// message below is not sent.
							break;
						}else
						{
							// 通知错误
							activity.mHandler.sendEmptyMessage(97);
							// Returns so the timeout check below does not post 97 a second time.
							return;
						}					
					}else{
						Thread.sleep(10);
					}
				}	
				
				// 通知等待超时
				if(!activity.isVoiceTalking)
					activity.mHandler.sendEmptyMessage(97);
			}
			
		} catch (SocketException e)
		{
			// SocketException and UnknownHostException are subclasses of IOException, so they must
			// be caught before it; all three end in failStart.
			failStart(e);
		} catch (UnknownHostException e)
		{
			failStart(e);
		} catch (IOException e)
		{
			failStart(e);
		} catch (InterruptedException e)
		{
			// An interrupt only prints the trace: no 97 is posted, and a talk already marked as
			// running stays marked.
			e.printStackTrace();
		}
	}

	/**
	 * Stops the devices and clears the talking flag only when the reply had already been accepted,
	 * then always posts 97 so the UI learns the start failed.
	 */
	private void failStart(Exception e)
	{
		e.printStackTrace();
		if(activity.isVoiceTalking)
		{
			activity.isVoiceTalking = false;
			MonitorMediaPlayBackActivity.getAudioRecord(activity).stop();
			MonitorMediaPlayBackActivity.getAudioTrack(activity).stop();
		}
		activity.mHandler.sendEmptyMessage(97);
	}

}
