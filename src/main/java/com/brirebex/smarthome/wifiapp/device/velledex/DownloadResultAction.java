/*
 * Passes each DownloadMusicResponse it receives to handleDownload on the VelleDexPresenter given
 * to create. The private constructor leaves create as the only way to build one, one per
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;

import rx.functions.Action1;

final class DownloadResultAction implements Action1<DownloadMusicResponse> {

    private final VelleDexPresenter presenter;

    private DownloadResultAction(VelleDexPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DownloadMusicResponse> create(VelleDexPresenter presenter) {
        return new DownloadResultAction(presenter);
    }

    @Override
    public void call(DownloadMusicResponse downloadMusicResponse) {
        presenter.handleDownload(downloadMusicResponse);
    }
}
