package com.priletor.basebusiness.mvp;

/**
 * Top-level name of {@link MvpContract.ContractView}, for views declared outside the contract.
 */
public interface ContractView extends MvpContract.ContractView {
}
