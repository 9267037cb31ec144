package com.lorbevio.brise.ipcmessage;

/**
 * The same message server, for the service side.
 */
public class ServiceMessageServer extends MediaMessageServer {
}
