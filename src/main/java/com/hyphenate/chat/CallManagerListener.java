/*
 * Turns native call-manager callbacks into changes on one shared EMCallManager. The callbacks
 * create, replace or clear its current session, lazily create and later stop its stream manager,
 * stop its camera helper, and report each step through changeState. An incoming call also sends an
 * Android broadcast naming the caller and the media type. The transport-setup callbacks need a
 * current session to exist already, which the incoming, accepted or connected callbacks provide;
 * if it is missing they log an error and start nothing. Termination releases media first and only
 * then reports the disconnect.
 */
package com.hyphenate.chat;

import android.content.Intent;

import com.hyphenate.chat.adapter.EMACallManagerListener;
import com.hyphenate.chat.adapter.EMACallSession;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.media.EMJingleStreamManager;
import com.hyphenate.util.Logger;

class CallManagerListener extends EMACallManagerListener {

    /**
     * Shared mutable state: every callback reads or replaces this manager's currentSession,
     * jingleStreamManager or cameraHelper fields.
     */
    final EMCallManager callManager;

    CallManagerListener(EMCallManager callManager) {
        this.callManager = callManager;
    }

    /**
     * Returns -1 when there is no current session or the session is not a voice call; otherwise it
     * returns the result of startStream. The stream manager is created only if absent, so one
     * already made by the video setup is reused and gets the voice parameters added.
     */
    @Override
    public int onReceiveSetupCallVoiceTransport(String conferenceId, boolean availble, int rtpPort, String localIp, int remoteRTPPort, String remoteIp, int channelId, String rcode) {
        Logger.debug("EMCallManager", "onReceiveSetupCallVoiceTransport");
        int err = -1;
        if (callManager.currentSession == null) {
            Logger.error("EMCallManager", "onReceiveSetupCallTransport currentSession should not be null, failed to setup connection");

        } else {
            EMJingleStreamManager.EMVoiceStreamParams vp = new EMJingleStreamManager.EMVoiceStreamParams();
            vp.conferenceId = conferenceId;
            vp.remoteAddress = remoteIp;
            vp.localAddress = localIp;
            vp.remotePort = remoteRTPPort;
            vp.localPort = rtpPort;
            vp.channelId = channelId;
            vp.rcode = rcode;

            if (callManager.jingleStreamManager == null) {
                callManager.jingleStreamManager = new EMJingleStreamManager();
            }

            callManager.jingleStreamManager.setVoiceStreamParams(vp);
            // Only voice calls start streaming here; for a video call the voice parameters are
            // just stored, and the stream starts in the video setup callback.
            if (callManager.currentSession.getType() == EMCallSession.Type.VOICE)
                err = callManager.jingleStreamManager.startStream(callManager.currentSession.isRelayCall());
        }

        return err;
    }

    /**
     * Maps an end reason and native error to a CallError. For example, FAIL with code 801 or 802
     * gives ERROR_INAVAILABLE, while FAIL with 803, 0 or any other code stays ERROR_TRANSPORT.
     * Reasons with no case fall through to ERROR_NONE. The error is read only for FAIL, so it must
     * be non-null in that case.
     */
    EMCallStateChangeListener.CallError toCallError(EMCallSession.EndReason reason, EMAError error) {
        EMCallStateChangeListener.CallError netError = EMCallStateChangeListener.CallError.ERROR_NONE;
        switch (reason) {
            case HANGUP:
                netError = EMCallStateChangeListener.CallError.ERROR_NONE;
                break;
            case NORESPONSE:
                netError = EMCallStateChangeListener.CallError.ERROR_NORESPONSE;
                break;
            case REJECT:
                netError = EMCallStateChangeListener.CallError.REJECTED;
                break;
            case BUSY:
                netError = EMCallStateChangeListener.CallError.ERROR_BUSY;
                break;
            case FAIL:
                netError = EMCallStateChangeListener.CallError.ERROR_TRANSPORT;
                // refine the failure by the native error code
                if (error.errorCode() != 0) {
                    if (error.errorCode() == 802) {
                        netError = EMCallStateChangeListener.CallError.ERROR_INAVAILABLE;
                    } else if (error.errorCode() == 801) {
                        netError = EMCallStateChangeListener.CallError.ERROR_INAVAILABLE;
                    } else if (error.errorCode() == 803) {
                        netError = EMCallStateChangeListener.CallError.ERROR_TRANSPORT;
                    }
                }
                break;
            default:
                break;
        }

        return netError;
    }

    /**
     * Session-info types without a case are ignored, and the state stays unchanged.
     */
    @Override
    public void onReceiveSessionInfo(int infoTypeOrdinal) {
        EMCallSession.SessionInfoType type = EMCallSession.getSessionInfoType(infoTypeOrdinal);
        switch (type) {
            case PAUSE_VOICE:
                callManager.changeState(EMCallStateChangeListener.CallState.VOICE_PAUSE);
                break;
            case RESUME_VOICE:
                callManager.changeState(EMCallStateChangeListener.CallState.VOICE_RESUME);
                break;
            case PAUSE_VIDEO:
                callManager.changeState(EMCallStateChangeListener.CallState.VIDEO_PAUSE);
                break;
            case RESUME_VIDEO:
                callManager.changeState(EMCallStateChangeListener.CallState.VIDEO_RESUME);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveCallIncoming(EMACallSession callSession) {
        Logger.debug("EMCallManager", "onReceiveCallIncoming");

        // Any session still held is replaced without being stopped.
        callManager.currentSession = new EMCallSession(callSession);
        // The state goes to RINGING before the broadcast, so the session already exists when
        // receivers of the intent query the manager.
        callManager.changeState(EMCallStateChangeListener.CallState.RINGING);

        // The intent carries "type" ("video" for video calls, "voice" otherwise) and "from" (the
        // remote name).
        Intent intent = new Intent(callManager.getIncomingCallBroadcastAction());
        intent.putExtra("type", callManager.currentSession.getType() == EMCallSession.Type.VIDEO ? "video" : "voice");
        intent.putExtra("from", callManager.currentSession.getRemoteName());

        ChatCore.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Teardown order: stop and drop the stream, stop camera capture, clear the session, then
     * report DISCONNNECTED with the mapped error, so listeners see the released state.
     */
    @Override
    public void onReceiveCallTerminated(EMACallSession callSession, int reasonOrdinal, EMAError error) {
        Logger.debug("EMCallManager", "onReceiveCallTerminated, reasonOrdinal: " + reasonOrdinal);

        if (callManager.jingleStreamManager != null) {
            callManager.jingleStreamManager.stopStream();
            callManager.jingleStreamManager = null;
        }

        if (callManager.cameraHelper != null) {
            callManager.cameraHelper.stopCapture();
            callManager.cameraHelper = null;
        }

        if (callManager.currentSession != null)
            callManager.currentSession = null;

        EMCallSession.EndReason reason = EMCallSession.getEndReason(reasonOrdinal);
        EMCallStateChangeListener.CallError err = toCallError(reason, error);
        callManager.changeState(EMCallStateChangeListener.CallState.DISCONNNECTED, err);

    }

    @Override
    public void onReceiveStopCallTransport(String reason) {
        Logger.debug("EMCallManager", "onReceiveStopCallTransport");
        if (callManager.jingleStreamManager != null) {
            callManager.jingleStreamManager.stopStream();
            callManager.jingleStreamManager = null;
        }
    }

    @Override
    public void onReceiveCallConnected(EMACallSession callSession) {
        Logger.debug("EMCallManager", "onReceiveCallConnected");
        // connected

        if (callManager.currentSession == null)
            callManager.currentSession = new EMCallSession(callSession);

        callManager.changeState(EMCallStateChangeListener.CallState.CONNECTED);
    }

    @Override
    public void onReceiveSetupCallVideoTransport(String conferenceId, boolean availble, int rtpPort, String localIp, int remoteRTPPort, String remoteIp, int channelId, String rcode) {


        Logger.debug("EMCallManager", "onReceiveSetupCallVideoTransport");

        if (callManager.currentSession == null) {
            Logger.error("EMCallManager", "onReceiveSetupCallTransport currentSession should not be null, failed to setup connection");

        } else {
            EMJingleStreamManager.EMVideoStreamParams vp = new EMJingleStreamManager.EMVideoStreamParams();
            vp.conferenceId = conferenceId;
            vp.remoteAddress = remoteIp;
            vp.localAddress = localIp;
            vp.remotePort = remoteRTPPort;
            vp.localPort = rtpPort;
            vp.channelId = channelId;
            vp.rcode = rcode;

            if (callManager.jingleStreamManager == null) {
                callManager.jingleStreamManager = new EMJingleStreamManager();
            }

            callManager.jingleStreamManager.setVideoStreamParams(vp);
            callManager.jingleStreamManager.startStream(callManager.currentSession.isRelayCall());
        }
    }

    @Override
    public void onReceiveCallAccepted(EMACallSession callSession) {
        Logger.debug("EMCallManager", "onReceiveCallAccepted");

        // The same reuse rule as on connect: an existing session wins over the callback's session.
        if (callManager.currentSession == null)
            callManager.currentSession = new EMCallSession(callSession);
        Logger.debug("EMCallManager", "onReceiveCallAccepted ___");

        callManager.changeState(EMCallStateChangeListener.CallState.ACCEPTED);
    }
}
