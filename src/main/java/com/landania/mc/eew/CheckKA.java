/*
 * Polls a socket's keep-alive every ten seconds in its own thread, ending when the check fails,
 * reconnection is off, or a newer socket exists.
 */
package com.landania.mc.eew;

class CheckKA extends Thread {

	Socket socket;

	public CheckKA(Socket socket) {
		this.socket = socket;

	}

	@Override
	public void run() {
		while (true) {
			if (socket.checkKA()) {
				if (!socket.reConnect) {
					return;
				}
				if (Socket.gid != socket.id) {
					return;
				}
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					M.say("Check KA Error");
				}
			} else {
				return;
			}

		}
	}
}
