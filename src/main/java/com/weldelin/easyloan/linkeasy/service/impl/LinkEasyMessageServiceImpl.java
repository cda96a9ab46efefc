/*
 * Client side of the socket link. Each send or sendFile opens a new connection to the configured
 * host and port, writes one serialized request, reads one serialized reply and then closes the
 * socket. The name of a file sent by sendFile is kept per thread and attached to that thread's
 * next send. A file and its message must therefore go out from the same thread, file first. All
 * failures surface as BussinessException.
 */
package com.weldelin.easyloan.linkeasy.service.impl;

import com.weldelin.easyloan.linkeasy.meta.BusinessFileDataVo;
import com.weldelin.easyloan.linkeasy.meta.MessageVO;
import com.weldelin.easyloan.linkeasy.service.ILinkEasyMessageService;
import com.weldelin.easyloan.linkeasy.transmission.FileTransfer;
import com.weldelin.easyloan.linkeasy.util.LinkEasyConfigUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import dordalix.exception.BussinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 报文发送端: 每次发送一个连接, 写一个请求对象 (MessageVO 或 FileTransfer, Java序列化), 读一个响应对象.
 * 响应为String时是对方的错误信息.
 */
@Service
public class LinkEasyMessageServiceImpl implements ILinkEasyMessageService {

	private static Logger log = LoggerFactory.getLogger(LinkEasyMessageServiceImpl.class);

	/** 本线程刚发送的文件名, 随后发送的报文带上它 */
	private final ThreadLocal<String> sentFileName = new ThreadLocal<String>();

	public Object send(MessageVO messageVO) {
		// Takes and clears the thread's pending file name, so it goes with this message only; with
		// no earlier sendFile the name is null.
		messageVO.setFileName(sentFileName.get());
		sentFileName.remove();
		log.debug("发送交易{}", messageVO.getMessageId());
		Object result = call(messageVO);
		log.debug("交易{}已响应", messageVO.getMessageId());
		return result;
	}

	public void sendFile(BusinessFileDataVo fileData) {
		FileTransfer transfer = FileTransfer.of(fileData);
		log.debug("发送文件{} ({}字节)", transfer.getFileName(), transfer.getContent().length);
		call(transfer);
		// Stored only after call returns, so a failed file send leaves no name for the next
		// message.
		sentFileName.set(transfer.getFileName());
	}

	private Object call(Object request) {
		String host = LinkEasyConfigUtil.getHost();
		int port = LinkEasyConfigUtil.getPort();
		int timeout = LinkEasyConfigUtil.getTimeout();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), timeout);
			// The same timeout bounds both the connect and each blocking read.
			socket.setSoTimeout(timeout);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(request);
			out.flush();
			// Opened only after the request is flushed, because the ObjectInputStream constructor
			// blocks while it reads the peer's stream header.
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			Object reply = in.readObject();
			if (reply instanceof String) {
				throw new BussinessException((String) reply);
			}
			return reply;
		} catch (IOException e) {
			log.error("socket " + host + ":" + port, e);
			throw new BussinessException("报文发送失败: " + e.getMessage());
		} catch (ClassNotFoundException e) {
			throw new BussinessException("报文响应无法读取: " + e.getMessage());
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				log.warn("could not close socket", e);
			}
		}
	}
}
