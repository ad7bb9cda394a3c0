package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse

/**
 * One Contacts object; its channels and socials may still be null.
 */
class ContactsResponse : SingleResponse<Contacts>()
