package model;

import app.product.Product;

/**
 * The excluded-coverage insurance of a saved consultation, as an EXTRA_VIEW reply lists it.
 */
public class ContractPlan extends Product {
}
