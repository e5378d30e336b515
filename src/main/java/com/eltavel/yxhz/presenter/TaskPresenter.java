/*
 * Forwards task, sign-in and award requests to the model and routes the results to the
 * BindDataView; the calls that fetch data use handlerContent, while taskReceive, sign and
 * signReplenish use handlerResult.
 */
package com.eltavel.yxhz.presenter;

import com.eltavel.yxhz.common.base.BasePresenter;
import com.eltavel.yxhz.common.base.view.BindDataView;

public class TaskPresenter extends BasePresenter {
    public TaskPresenter(BindDataView view) {
        super(view);
    }

    public void taskType(){
        model.taskType().subscribe(handlerContent());
    }

    public void taskList(int type){
        model.taskList(type).subscribe(handlerContent());
    }

    public void taskReceive(String mc_id){
        model.taskReceive(mc_id).subscribe(handlerResult());
    }

    public void sign(){
        model.sign().subscribe(handlerResult());
    }

    /**
     * The date string is passed through as given; no parsing or checking happens in this class.
     */
    public void signReplenish(String sign_date){
        model.signReplenish(sign_date).subscribe(handlerResult());
    }

    public void signList(){
        model.signList().subscribe(handlerContent());
    }

    /**
     * Unlike taskReceive and sign, this action subscribes with handlerContent rather than
     * handlerResult; the password is passed through unchanged.
     */
    public void exchangeScore(String password){
        model.exchangeScore(password).subscribe(handlerContent());
    }

    public void awardInfo(String content_id){
        model.awardInfo(content_id).subscribe(handlerContent());
    }

    /**
     * Like exchangeScore, awardGet uses handlerContent, so the view receives the returned content.
     */
    public void awardGet(){
        model.awardGet().subscribe(handlerContent());
    }

    public void awardRecord(int page){
        model.awardRecord(page).subscribe(handlerContent());
    }
}
