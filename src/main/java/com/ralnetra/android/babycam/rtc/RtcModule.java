package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.SignalingClient;
import com.ralnetra.android.util.dagger.Application;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

/**
 * Provides the integration with WebRTC.
 */
@dagger.Module
public class RtcModule {
    /**
     * Create egl base.
     *
     * @param context the context
     *
     * @return the egl base
     */
    @Provides
    @Singleton
    public EglBase provideEglBase(@Application Context context) {
        GlobalConfiguration.globalInitializationWebRTC(context);
        return EglBase.create();
    }

    /**
     * Create egl base context.
     *
     * @param context  the context
     * @param eglBase the EGL base
     *
     * @return the egl base context
     */
    @Provides
    @Singleton
    public EglBase.Context provideEglBaseContext(@Application Context context, EglBase eglBase) {
        GlobalConfiguration.globalInitializationWebRTC(context);
        return eglBase.getEglBaseContext();
    }

    /**
     * Create media manager.
     *  @param context            the context
     * @param peerConnectionFactory the peer connection factory
     * @param eglBaseContext      the egl base context
     * @param settings            the settings
     */
    @Provides
    @Singleton
    public MediaFactory provideMediaManager(@Application Context context, PeerConnectionFactory peerConnectionFactory,
                                            EglBase.Context eglBaseContext, Settings settings) {
        return new MediaFactory(context, peerConnectionFactory, eglBaseContext, settings);
    }

    /**
     * Create peer connection factory.
     *  @param context            the context
     * @param eglBaseContext      the egl base context
     */
    @Provides
    @Singleton
    public PeerConnectionFactory providePeerConnectionFactory(@Application Context context, EglBase.Context eglBaseContext) {
        GlobalConfiguration.globalInitializationWebRTC(context);
        PeerConnectionFactory factory = new PeerConnectionFactory(null);
        factory.setVideoHwAccelerationOptions(eglBaseContext, eglBaseContext);
        return factory;
    }

    /**
     * Create peer manager factory.
     *
     * @param mediaFactory           the media manager
     * @param signalingClient        the signaling client
     * @param peerConnectionFactory  the peer connection factory
     * @param eventBus               the event bus
     */
    @Provides
    @Singleton
    public PeerManagerFactory providePeerManagerFactory(MediaFactory mediaFactory, SignalingClient signalingClient,
                                                        PeerConnectionFactory peerConnectionFactory, EventBus eventBus) {
        return new PeerManagerFactory(mediaFactory, signalingClient, peerConnectionFactory, eventBus);
    }
}
