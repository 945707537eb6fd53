package app.page

import app.api.response.CategoryListResponseParser

/**
 * The data room's page kind, PHONE (mobile material) or CABLE (wired material): the product types
 * under which the data room's categories and contents are loaded.
 */
typealias CouponSelectionListener = CategoryListResponseParser.ProductType
