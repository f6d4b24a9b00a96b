/*
 * Adds no members; all behaviour comes from UpdatePresenter, bound here to the main screen's
 * contract.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.MainContact;

public class MainPresenter extends UpdatePresenter implements MainContact.presenter {

    public MainPresenter(MainContact.view view){
        super(view);
    }


}
