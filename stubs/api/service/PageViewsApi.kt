// Stand-in for the Zendesk messaging SDK's page-views REST interface (the SDK is not served):
// api/injection builds it with Retrofit and calls none of its requests, so it declares none.
package api.service

interface PageViewsApi
