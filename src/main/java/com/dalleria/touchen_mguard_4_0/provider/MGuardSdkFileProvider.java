package com.dalleria.touchen_mguard_4_0.provider;

import androidx.core.content.FileProvider;

public class MGuardSdkFileProvider extends FileProvider {
    /**
     * Application ID + PROVIDER_SUFFIX 가 MGuardSdkFileProvider 를 참조 하도록 구성<br>
     * ex) com.dalleria.touchen_mguard_4_0.provider.MGuardSdkFileProvider
     */
    public static final String PROVIDER_SUFFIX = ".provider.MGuardSdkFileProvider";

    public MGuardSdkFileProvider() {
        super();
    }
}
