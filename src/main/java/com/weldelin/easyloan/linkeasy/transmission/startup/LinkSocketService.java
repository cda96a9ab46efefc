/*
 * Listens on one configured TCP address and answers each connection with one reply object. The
 * constructor binds the socket, then starts a daemon thread on run, which accepts connections one
 * after another and hands each to handle. A FileTransfer is written to disk and kept in
 * receivedFiles under its name. A later MessageVO carrying that name takes the entry out again, so
 * a file must arrive before the message that names it.
 */
package com.weldelin.easyloan.linkeasy.transmission.startup;

import cn.com.git.easy_framework.common.util.holder.ApplicationContextHolder;

import com.weldelin.easyloan.linkeasy.meta.BusinessDataVO;
import com.weldelin.easyloan.linkeasy.meta.MessageServiceVO;
import com.weldelin.easyloan.linkeasy.meta.MessageVO;
import com.weldelin.easyloan.linkeasy.service.IBusinessSocketService;
import com.weldelin.easyloan.linkeasy.transmission.FileTransfer;
import com.weldelin.easyloan.linkeasy.util.LinkEasyConfigUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * socket 报文监听 (核心系统一端的替身): 在配置的地址和端口接收 LinkEasyMessageServiceImpl 发来的请求, 一个连接一个请求.
 * 文件 (FileTransfer) 按发送方的格式写到 linkeasy.fileDir; 报文 (MessageVO) 交给为该交易编号配置的 IBusinessSocketService bean,
 * 报文带有文件名时先读回该文件. 响应: 服务的结果, 文件为null, 出错时为错误信息 (String).
 */
public class LinkSocketService implements Runnable {

	private static Logger log = LoggerFactory.getLogger(LinkSocketService.class);

	private ServerSocket serverSocket;

	/**
	 * Read timeout in milliseconds, fixed when the object is built; a configured value of 30 gives
	 * 30000.
	 */
	private final int timeout = LinkEasyConfigUtil.getTimeout();

	/** 收到的文件, 按文件名, 等待带此文件名的报文 */
	private final Map<String, FileTransfer> receivedFiles = new ConcurrentHashMap<String, FileTransfer>();

	public LinkSocketService() {
		String host = LinkEasyConfigUtil.getHost();
		int port = LinkEasyConfigUtil.getPort();
		try {
			serverSocket = new ServerSocket();
			serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
		} catch (IOException e) {
			// the web application starts without the listener; sends then fail with the socket error
			log.error("socket监听启动失败 " + host + ":" + port, e);
			// The socket object exists once its creation succeeded, so it is closed here even
			// though bind failed.
			if (serverSocket != null) {
				close();
			}
			return;
		}
		// Started only after a successful bind; as a daemon thread it does not keep the JVM
		// running.
		Thread thread = new Thread(this, "LinkSocketService-" + port);
		thread.setDaemon(true);
		thread.start();
		log.info("socket监听启动 {}:{}", host, port);
	}

	/**
	 * 停止监听
	 */
	public void close() {
		// Closing makes the accept blocked in run throw; run then sees isClosed, skips the error
		// log and leaves its loop.
		try {
			serverSocket.close();
		} catch (IOException e) {
			log.warn("could not close listener", e);
		}
	}

	/**
	 * Connections are served one at a time, so a slow sender delays the next one by up to the read
	 * timeout.
	 */
	public void run() {
		while (!serverSocket.isClosed()) {
			Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (IOException e) {
				if (!serverSocket.isClosed()) {
					log.error("socket监听出错", e);
				}
				continue;
			}
			try {
				// If handle throws, for example on a read timeout or an unknown class, no reply is
				// written and the sender only sees the socket close.
				handle(socket);
			} catch (Exception e) {
				log.error("请求处理出错", e);
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
					log.warn("could not close socket", e);
				}
			}
		}
		log.info("socket监听停止");
	}

	private void handle(Socket socket) throws IOException, ClassNotFoundException {
		// Set before the ObjectInputStream is created, because its constructor already reads the
		// stream header and could otherwise block without limit.
		socket.setSoTimeout(timeout);
		ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
		Object request = in.readObject();
		Object reply;
		try {
			// Any other type is cast to MessageVO; a wrong type raises ClassCastException, which
			// the catch below turns into an error reply.
			if (request instanceof FileTransfer) {
				receiveFile((FileTransfer) request);
				reply = null;
			} else {
				reply = receiveMessage((MessageVO) request);
			}
		} catch (Exception e) {
			log.error("请求处理出错", e);
			// Error replies are always a non-null String: the exception message, or toString when
			// there is no message.
			reply = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		out.writeObject(reply);
		out.flush();
	}

	private File fileOf(String fileName) {
		// Only the last path component is kept, so a.dat sent as a/b/a.dat is written to
		// fileDir/a.dat. receiveFile and receiveMessage both resolve names here, so they reach the
		// same file.
		return new File(LinkEasyConfigUtil.getFileDir(), new File(fileName).getName());
	}

	private void receiveFile(FileTransfer transfer) throws IOException {
		File file = fileOf(transfer.getFileName());
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(transfer.getContent());
		} finally {
			out.close();
		}
		// The entry is keyed by the name as sent, not the stripped one, and is added only after
		// the write succeeded. A second file with the same name replaces it.
		receivedFiles.put(transfer.getFileName(), transfer);
		log.debug("收到文件 {}", file.getAbsolutePath());
	}

	private Object receiveMessage(MessageVO messageVO) throws IOException {
		log.debug("收到交易{}", messageVO.getMessageId());
		MessageServiceVO config = (MessageServiceVO) LinkEasyConfigUtil.getMessageConfigInfo(messageVO.getMessageId());
		if (config == null) {
			throw new IllegalArgumentException("没有此交易的配置。");
		}
		IBusinessSocketService service = (IBusinessSocketService) ApplicationContextHolder.getBean(config.getServiceName());
		BusinessDataVO data = new BusinessDataVO();
		data.setMessageID(messageVO.getMessageId());
		data.setMessageData(messageVO.getDataVO());
		// remove lets each stored file serve at most one message; a message whose file has not
		// arrived still runs, without file data.
		FileTransfer transfer = messageVO.getFileName() == null ? null : receivedFiles.remove(messageVO.getFileName());
		if (transfer != null) {
			transfer.read(fileOf(transfer.getFileName()), data.newFileData());
		}
		return service.service(data);
	}
}
