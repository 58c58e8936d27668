package com.brilalin.sws.comm.tran;

/**
 * Listener of one transaction: the screen sends it (msgTrSend), ComTran hands back the received
 * RESP_DATA (msgTrRecv), a failure (msgTrError) or a cancelled call (msgTrCancel), each with the
 * transaction code.
 */
public interface BizInterface {
    void msgTrSend(String trCode);

    void msgTrRecv(String trCode, Object recvData);

    void msgTrError(String trCode) throws Exception;

    void msgTrCancel(String trCode);
}
