/*
 * Main screen contract that adds nothing to UpdateContact's version-check request and callback.
 */
package com.example.yao12345.mvp.presenter.contact;

public interface MainContact {
    interface presenter extends UpdateContact.presenter {
    }

    interface view extends UpdateContact.view {
    }
}
