package com.brilalin.bizplay.collabo.tran;

import com.brilalin.sws.comm.tran.BizInterface;

/**
 * A BizInterface whose callbacks do nothing, so a caller overrides only the ones it handles
 * (most only msgTrRecv).
 */
public abstract class BizInterfaceAdapter implements BizInterface {
    @Override
    public void msgTrSend(String trCode) {
    }

    @Override
    public void msgTrRecv(String trCode, Object recvData) {
    }

    @Override
    public void msgTrError(String trCode) throws Exception {
    }

    @Override
    public void msgTrCancel(String trCode) {
    }
}
