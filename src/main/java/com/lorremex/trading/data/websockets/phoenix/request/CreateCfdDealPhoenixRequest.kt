package com.lorremex.trading.data.websockets.phoenix.request

/**
 * A CFD deal's create request, sent as event "create" on topic "cfd_zero_spread". No file builds
 * one yet (the CFD deal form is not in the build), so it carries the topic and event only.
 */
class CreateCfdDealPhoenixRequest : BaseTopicPhoenixRequest("create", "cfd_zero_spread")
